package app.playback

import android.view.View
import app.ui.PlaybackSeekListener
import com.music.instruments.chords.editing.recording.Drum_Kit_RecordList

class DrumKitClickListener(
    val holder: RecordingHolder,
    val defaultIndex: Int
) : View.OnClickListener {
    /**
     * With defaultIndex 0 this shows the player, stops any running playback, shows this row's file
     * name and rebinds the play button, so later clicks only toggle.
     */
    override fun onClick(view: View?) {
        when (defaultIndex) {
            0 -> {
                Drum_Kit_RecordList.KIT_DEFAULTS.apply {
                    getLayout()?.visibility = View.VISIBLE
                    getPlayView()?.visibility = View.VISIBLE
                    if (RecordingAdapter.playerManager.getPlayer() != null && RecordingAdapter.playerManager.getPlayer()!!.isPlaying) {
                        holder.stopPlayback()
                    }
                    // Takes the first index of this row's entry, so duplicate entries resolve to
                    // the earliest one. A null file list makes the cast to Int throw.
                    holder.position = RecordingAdapter.playerManager.getFileList()?.indexOf(
                        RecordingAdapter.playerManager.getFileList()?.get(
                            holder.adapterPosition
                        )
                    ) as Int
                    if (RecordingAdapter.playerManager.getFileList()!!.size >= 1 && holder.position < RecordingAdapter.playerManager.getFileList()!!.size) {
                        getTimeLabel()?.text = RecordingAdapter.playerManager.getFileList()?.get(
                            holder.position
                        )?.name
                        getTimeLabel()?.isSelected = true
                        getSeekBar()?.progress = 0
                        getSeekBar()?.thumb = null
                    }
                    // Receives the playing flag before it flips, so this must run before
                    // setPlaying.
                    holder.togglePlayback(RecordingAdapter.playerManager.getPlaying())
                    RecordingAdapter.playerManager.setPlaying(!RecordingAdapter.playerManager.getPlaying())
                    getPlayButton()?.setOnClickListener(DrumKitClickListener(holder, 1))
                    getSeekBar()?.setOnSeekBarChangeListener(
                        PlaybackSeekListener(
                            1,
                            holder
                        )
                    )
                }
            }

            else -> {
                holder.togglePlayback(RecordingAdapter.playerManager.getPlaying())
                RecordingAdapter.playerManager.setPlaying(!RecordingAdapter.playerManager.getPlaying())
            }
        }
    }
}
