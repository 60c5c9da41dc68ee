package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Piano_RecordList

class PianoClickListener(
    val holder: PianoRecordHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    /**
     * The first press (defaultIndex 0) prepares the view and rebinds itself. Later presses only
     * toggle.
     */
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Piano_RecordList.FIXED_SIZE.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    if (RecordAdapter.playbackState.getPlayer() != null && RecordAdapter.playbackState.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // With duplicate entries this yields the first matching index. A null file
                    // list makes the cast to Int throw.
                    holder.position = RecordAdapter.playbackState.getFileList()?.indexOf(
                        RecordAdapter.playbackState.getFileList()?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    // The name is shown only when the index is inside a non-empty list.
                    if (RecordAdapter.playbackState.getFileList()!!.size >= 1 && holder.position < RecordAdapter.playbackState.getFileList()!!.size) {
                        getTimeLabel()?.text =
                            RecordAdapter.playbackState.getFileList()?.get(holder.position)?.name
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        getSeekBar()?.thumb = null
                    }
                    // Takes the flag before it is inverted below, so these two calls must keep
                    // this order.
                    holder.togglePlayback(RecordAdapter.playbackState.getPlaying())
                    RecordAdapter.playbackState.setPlaying(!RecordAdapter.playbackState.getPlaying())
                    getPlayButton()?.setOnClickListener(PianoClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(PlaybackSeekListener(4, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordAdapter.playbackState.getPlaying())
                RecordAdapter.playbackState.setPlaying(!RecordAdapter.playbackState.getPlaying())
            }
        }
    }
}
