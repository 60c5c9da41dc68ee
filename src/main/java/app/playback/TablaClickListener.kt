/*
 * Selects and plays tabla recordings from the Tabla_RecordList screen, using
 * TablaRecordAdapter.playback as the state that every row shares. With defaultIndex 0 a row tap
 * shows the player panel, stops current playback, selects the row's track and shows its name. It
 * then binds the play button and seek bar to this holder. Any other defaultIndex only calls
 * setPaused with the current flag and then flips the flag.
 */
package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Tabla_RecordList

class TablaClickListener(
    val holder: TablaRecordHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Tabla_RecordList.Companion.apply {
                    layout?.visibility = View.VISIBLE
                    playView?.visibility = View.VISIBLE
                    if (TablaRecordAdapter.playback.player != null && TablaRecordAdapter.playback.player!!.isPlaying) {
                        holder.stopPlaying()
                    }
                    // Takes the first entry equal to the tapped row's item, so this equals
                    // adapterPosition unless an equal entry comes earlier in the list.
                    holder.position = TablaRecordAdapter.playback.list?.indexOf(
                        TablaRecordAdapter.playback.list?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    if (TablaRecordAdapter.playback.list!!.size >= 1 && holder.position < TablaRecordAdapter.playback.list!!.size) {
                        fileNameView?.text =
                            TablaRecordAdapter.playback.list?.get(holder.position)?.name
                        fileNameView?.isSelected = true
                        // Restarts the seek bar at 0 and removes its thumb for the newly selected
                        // track.
                        seekBar?.progress = 0
                        seekBar?.thumb = null
                    }
                    holder.setPaused(TablaRecordAdapter.playback.isPlaying)
                    TablaRecordAdapter.playback.isPlaying = !TablaRecordAdapter.playback.isPlaying
                    playButton?.setOnClickListener(TablaClickListener(holder, 1))
                    seekBar?.setOnSeekBarChangeListener(PlaybackSeekListener(5, holder))
                }
            }

            else -> {
                holder.setPaused(TablaRecordAdapter.playback.isPlaying)
                TablaRecordAdapter.playback.isPlaying = !TablaRecordAdapter.playback.isPlaying
            }
        }
    }
}
