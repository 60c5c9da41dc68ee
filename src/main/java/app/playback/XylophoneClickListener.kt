/*
 * Selects and plays xylophone recordings from the Xylophone_RecordList screen, keeping shared
 * state in RecordingAdapter2.playerHolder. With defaultIndex 0 a row tap shows the player panel
 * and stops a track that is already playing. It then stores the row's index, shows its name and
 * resets the seek bar. Finally it rebinds the play button and seek bar to this holder. Any other
 * defaultIndex only toggles playback.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Xylophone_RecordList

class XylophoneClickListener(
    val holder: RecordingViewHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Xylophone_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    if (RecordingAdapter2.playerHolder.player != null && RecordingAdapter2.playerHolder.player!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    holder.selectedIndex = RecordingAdapter2.playerHolder.trackList?.indexOf(
                        RecordingAdapter2.playerHolder.trackList?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    // Guards the lookup: if the list is empty or selectedIndex is out of range,
                    // the name and seek bar stay as they were.
                    if (RecordingAdapter2.playerHolder.trackList!!.size >= 1 && holder.selectedIndex < RecordingAdapter2.playerHolder.trackList!!.size) {
                        fileNameView?.text =
                            RecordingAdapter2.playerHolder.trackList
                                ?.get(holder.selectedIndex)
                                ?.name
                        fileNameView?.isSelected = true
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    holder.togglePlayback(RecordingAdapter2.playerHolder.isPlaying)
                    RecordingAdapter2.playerHolder.isPlaying = !RecordingAdapter2.playerHolder.isPlaying
                    playButton?.setOnClickListener(XylophoneClickListener(holder, 1))
                    // Routes the shared seek bar's events to this holder, passing code 6, which no
                    // other listener here passes.
                    seekBar?.setOnSeekBarChangeListener(PlaybackSeekListener(6, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordingAdapter2.playerHolder.isPlaying)
                RecordingAdapter2.playerHolder.isPlaying = !RecordingAdapter2.playerHolder.isPlaying
            }
        }
    }
}
