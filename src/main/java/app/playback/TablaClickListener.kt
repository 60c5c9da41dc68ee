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
                Tabla_RecordList.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    if (TablaRecordAdapter.playback.getPlayer() != null && TablaRecordAdapter.playback.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // Duplicates map to their earliest index. A null list makes the cast throw.
                    holder.position = TablaRecordAdapter.playback.getFileList()?.indexOf(
                        TablaRecordAdapter.playback.getFileList()?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    if (TablaRecordAdapter.playback.getFileList()!!.size >= 1 && holder.position < TablaRecordAdapter.playback.getFileList()!!.size) {
                        getTimeLabel()?.text =
                            TablaRecordAdapter.playback.getFileList()?.get(holder.position)?.name
                        // Selecting the label lets it scroll if it is set to marquee.
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        // A null thumb leaves the bar without a drag handle.
                        getSeekBar()?.thumb = null
                    }
                    // Order matters: the toggle sees the old flag, then the flag flips.
                    holder.togglePlayback(TablaRecordAdapter.playback.getPlaying())
                    TablaRecordAdapter.playback.setPlaying(!TablaRecordAdapter.playback.getPlaying())
                    // Replaces this listener, so the setup runs only on the first press.
                    getPlayButton()?.setOnClickListener(TablaClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(PlaybackSeekListener(5, holder))
                }
            }

            else -> {
                holder.togglePlayback(TablaRecordAdapter.playback.getPlaying())
                TablaRecordAdapter.playback.setPlaying(!TablaRecordAdapter.playback.getPlaying())
            }
        }
    }
}
