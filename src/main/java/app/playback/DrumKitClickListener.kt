/*
 * Handles taps on a drum kit recording row and on the shared play button of the
 * Drum_Kit_RecordList screen. A listener built with defaultIndex 0 selects the tapped row's
 * recording: it shows the player panel, stops any track that is playing, shows the track name and
 * resets the seek bar. It then points the play button and seek bar at this holder. Any other
 * defaultIndex only toggles playback. RecordingAdapter.playerManager holds the list, player and
 * isPlaying flag that every row shares.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList

class DrumKitClickListener(
    val holder: RecordingHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Drum_Kit_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    if (RecordingAdapter.playerManager.player != null && RecordingAdapter.playerManager.player!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // indexOf returns the first equal entry, so if the entries at 2 and 5 are
                    // equal, a tap on row 5 sets position 2. A null list makes the cast throw.
                    holder.position = RecordingAdapter.playerManager.list?.indexOf(
                        RecordingAdapter.playerManager.list?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    if (RecordingAdapter.playerManager.list!!.size >= 1 && holder.position < RecordingAdapter.playerManager.list!!.size) {
                        fileNameView?.text = RecordingAdapter.playerManager.list?.get(
                            holder.position
                        )?.name
                        fileNameView?.isSelected = true
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    holder.togglePlayback(RecordingAdapter.playerManager.isPlaying)
                    RecordingAdapter.playerManager.isPlaying = !RecordingAdapter.playerManager.isPlaying
                    playButton?.setOnClickListener(DrumKitClickListener(holder, 1))
                    seekBar?.setOnSeekBarChangeListener(
                        PlaybackSeekListener(
                            1,
                            holder
                        )
                    )
                }
            }

            else -> {
                holder.togglePlayback(RecordingAdapter.playerManager.isPlaying)
                RecordingAdapter.playerManager.isPlaying = !RecordingAdapter.playerManager.isPlaying
            }
        }
    }
}
