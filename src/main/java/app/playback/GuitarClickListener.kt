/*
 * Selects and plays guitar recordings from the Guitar_RecordList screen. With defaultIndex 0 a row
 * tap shows the player panel, stops the current track, records the row's index and shows its name
 * with a reset seek bar. It then binds the shared play button and seek bar to this holder. Any
 * other defaultIndex only toggles playback through GuitarRecordAdapter.playback, which every row
 * shares.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Guitar_RecordList

class GuitarClickListener(
    val holder: GuitarRecordHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Guitar_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    if (GuitarRecordAdapter.playback.player != null && GuitarRecordAdapter.playback.player!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    holder.currentIndex = GuitarRecordAdapter.playback.list?.indexOf(
                        GuitarRecordAdapter.playback.list?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    if (GuitarRecordAdapter.playback.list!!.size >= 1 && holder.currentIndex < GuitarRecordAdapter.playback.list!!.size) {
                        fileNameView?.text =
                            GuitarRecordAdapter.playback.list?.get(holder.currentIndex)?.name
                        fileNameView?.isSelected = true
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    // The holder receives the flag's value before the flip: if isPlaying is false,
                    // false is passed and isPlaying then becomes true.
                    holder.togglePlayback(GuitarRecordAdapter.playback.isPlaying)
                    GuitarRecordAdapter.playback.isPlaying = !GuitarRecordAdapter.playback.isPlaying
                    // The new listener has defaultIndex 1, so later taps on the shared play button
                    // take the else branch and only toggle.
                    playButton?.setOnClickListener(GuitarClickListener(holder, 1))
                    seekBar?.setOnSeekBarChangeListener(PlaybackSeekListener(3, holder))
                }
            }

            else -> {
                holder.togglePlayback(GuitarRecordAdapter.playback.isPlaying)
                GuitarRecordAdapter.playback.isPlaying = !GuitarRecordAdapter.playback.isPlaying
            }
        }
    }
}
