package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Xylophone_RecordList

class XylophoneClickListener(
    val holder: RecordingViewHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    /**
     * defaultIndex 0 runs the full setup once. Any other value only inverts the playing state.
     */
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Xylophone_RecordList.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    // Stops only when a player exists and is currently playing.
                    if (RecordingAdapter2.playerHolder.getPlayer() != null && RecordingAdapter2.playerHolder.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // The row's entry is looked up again, and indexOf returns its first
                    // occurrence. The cast throws on a null list.
                    holder.selectedIndex = RecordingAdapter2.playerHolder.getFileList()?.indexOf(
                        RecordingAdapter2.playerHolder.getFileList()?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    // Both checks must hold before the list is read at selectedIndex.
                    if (RecordingAdapter2.playerHolder.getFileList()!!.size >= 1 && holder.selectedIndex < RecordingAdapter2.playerHolder.getFileList()!!.size) {
                        getTimeLabel()?.text =
                            RecordingAdapter2.playerHolder.getFileList()
                                ?.get(holder.selectedIndex)
                                ?.name
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        getSeekBar()?.thumb = null
                    }
                    // Gets the state before the flip on the next line.
                    holder.togglePlayback(RecordingAdapter2.playerHolder.getPlaying())
                    RecordingAdapter2.playerHolder.setPlaying(!RecordingAdapter2.playerHolder.getPlaying())
                    // Index 1 limits future clicks to toggling.
                    getPlayButton()?.setOnClickListener(XylophoneClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(PlaybackSeekListener(6, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordingAdapter2.playerHolder.getPlaying())
                RecordingAdapter2.playerHolder.setPlaying(!RecordingAdapter2.playerHolder.getPlaying())
            }
        }
    }
}
