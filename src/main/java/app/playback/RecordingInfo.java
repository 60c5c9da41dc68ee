/*
 * Serializable holder for one recording's name, path, file size and date, all kept as strings and
 * set only by the constructor.
 */
package app.playback;

import java.io.Serializable;

public final class RecordingInfo implements Serializable {

    public final String name;
    public final String path;
    public final String fileSize;
    public final String date;

    public RecordingInfo(String name, String path, String file_size, String date) {
        this.name = name;
        this.path = path;
        this.fileSize = file_size;
        this.date = date;
    }
}
