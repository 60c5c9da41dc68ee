package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.TalsaTo_RecordList

class TalsaToClickListener(
    val holder: RecordItemHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    /**
     * With defaultIndex 0 this prepares the shared player view for this row. Any other value only
     * flips between play and pause.
     */
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                TalsaTo_RecordList.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    if (RecordAdapter2.playbackManager.getPlayer() != null && RecordAdapter2.playbackManager.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // Duplicate entries resolve to the first match. The cast throws if the file
                    // list is null.
                    holder.currentIndex = RecordAdapter2.playbackManager.getFileList()
                        ?.indexOf(RecordAdapter2.playbackManager.getFileList()?.get(holder.adapterPosition)) as Int
                    if (RecordAdapter2.playbackManager.getFileList()!!.size >= 1 && holder.currentIndex < RecordAdapter2.playbackManager.getFileList()!!.size) {
                        getTimeLabel()?.text =
                            RecordAdapter2.playbackManager.getFileList()
                                ?.get(holder.currentIndex)
                                ?.name
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        getSeekBar()?.thumb = null
                    }
                    // Receives the old playing flag, which is inverted only afterwards.
                    holder.togglePlayback(RecordAdapter2.playbackManager.getPlaying())
                    RecordAdapter2.playbackManager.setPlaying(!RecordAdapter2.playbackManager.getPlaying())
                    // Index 1 sends later presses to the toggle-only branch.
                    getPlayButton()?.setOnClickListener(TalsaToClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(PlaybackSeekListener(2, holder))
                }
            }

            else -> {
                holder.togglePlayback(RecordAdapter2.playbackManager.getPlaying())
                RecordAdapter2.playbackManager.setPlaying(!RecordAdapter2.playbackManager.getPlaying())
            }
        }
    }
}
