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
                Guitar_RecordList.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    // Stops only when a player exists and is currently playing.
                    if (GuitarRecordAdapter.player.getPlayer() != null && GuitarRecordAdapter.player.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // Uses the first index equal to this row's entry. A null file list fails the
                    // cast to Int.
                    holder.currentIndex = GuitarRecordAdapter.player.getFileList()?.indexOf(
                        GuitarRecordAdapter.player.getFileList()?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    // The label and seek bar are reset only when the index lies inside a non-empty
                    // list.
                    if (GuitarRecordAdapter.player.getFileList()!!.size >= 1 && holder.currentIndex < GuitarRecordAdapter.player.getFileList()!!.size) {
                        getTimeLabel()?.text =
                            GuitarRecordAdapter.player.getFileList()?.get(holder.currentIndex)?.name
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        getSeekBar()?.thumb = null
                    }
                    // Reads the current flag before the next line inverts it.
                    holder.togglePlayback(GuitarRecordAdapter.player.getPlaying())
                    GuitarRecordAdapter.player.setPlaying(!GuitarRecordAdapter.player.getPlaying())
                    // Later presses only toggle and skip this setup.
                    getPlayButton()?.setOnClickListener(GuitarClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(PlaybackSeekListener(3, holder))
                }
            }

            else -> {
                holder.togglePlayback(GuitarRecordAdapter.player.getPlaying())
                GuitarRecordAdapter.player.setPlaying(!GuitarRecordAdapter.player.getPlaying())
            }
        }
    }
}
