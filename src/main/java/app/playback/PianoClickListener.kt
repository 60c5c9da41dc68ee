/*
 * Selects and plays piano recordings from the Piano_RecordList screen, using RecordAdapter.router
 * as the state that every row shares. With defaultIndex 0 a row tap opens the player panel, stops
 * what is playing, selects the row's track, shows its name and resets the seek bar. It then
 * rebinds the play button and seek bar to this holder. Any other defaultIndex only toggles
 * playback.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Piano_RecordList

class PianoClickListener(
    val holder: RecordViewHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Piano_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    // Stops a track that is still playing before the row's index is reassigned.
                    if (RecordAdapter.router.player != null && RecordAdapter.router.player!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    holder.currentIndex = RecordAdapter.router.trackList?.indexOf(
                        RecordAdapter.router.trackList?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    // Guards the name lookup: if the list is empty or the index is past its end,
                    // the name and seek bar keep their old values.
                    if (RecordAdapter.router.trackList!!.size >= 1 && holder.currentIndex < RecordAdapter.router.trackList!!.size) {
                        fileNameView?.text =
                            RecordAdapter.router.trackList?.get(holder.currentIndex)?.name
                        fileNameView?.isSelected = true
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    holder.togglePlayback(RecordAdapter.router.isPlaying)
                    RecordAdapter.router.isPlaying = !RecordAdapter.router.isPlaying
                    playButton?.setOnClickListener(PianoClickListener(holder, 1))
                    seekBar?.setOnSeekBarChangeListener(PlaybackSeekListener(4, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordAdapter.router.isPlaying)
                RecordAdapter.router.isPlaying = !RecordAdapter.router.isPlaying
            }
        }
    }
}
