/*
 * Selects and plays recordings from the TalsaTo_RecordList screen through
 * RecordAdapter2.playbackManager, which every row shares. With defaultIndex 0 a row tap shows the
 * player panel, stops any running track, selects the row's track, shows its name and resets the
 * seek bar. It then hands the play button and seek bar to this holder. Any other defaultIndex only
 * toggles playback.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList

class TalsaToClickListener(
    val holder: RecordItemHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                TalsaTo_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    if (RecordAdapter2.playbackManager.player != null && RecordAdapter2.playbackManager.player!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // The track list must be non-null here: a null list makes the as Int cast
                    // throw, and the size check below uses !!.
                    holder.currentIndex = RecordAdapter2.playbackManager.trackList
                        ?.indexOf(RecordAdapter2.playbackManager.trackList?.get(holder.adapterPosition)) as Int
                    if (RecordAdapter2.playbackManager.trackList!!.size >= 1 && holder.currentIndex < RecordAdapter2.playbackManager.trackList!!.size) {
                        fileNameView?.text =
                            RecordAdapter2.playbackManager.trackList
                                ?.get(holder.currentIndex)
                                ?.name
                        fileNameView?.isSelected = true
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    holder.togglePlayback(RecordAdapter2.playbackManager.isPlaying)
                    // The flag flips after togglePlayback has read it, so the value passed to the
                    // holder changes with each tap.
                    RecordAdapter2.playbackManager.isPlaying = !RecordAdapter2.playbackManager.isPlaying
                    playButton?.setOnClickListener(TalsaToClickListener(holder, 1))
                    seekBar?.setOnSeekBarChangeListener(PlaybackSeekListener(2, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordAdapter2.playbackManager.isPlaying)
                RecordAdapter2.playbackManager.isPlaying = !RecordAdapter2.playbackManager.isPlaying
            }
        }
    }
}
