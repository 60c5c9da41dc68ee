/*
 * Turns a song config stream into the key coordinates the piano plays. The whole stream is read
 * and decoded as UTF-8, the header between the first braces sets key, beat and name, and each body
 * token becomes a Note placed by octave row and colour. The three tables map a tune-relative scale
 * degree to an absolute semitone, and that semitone to a white or black row position.
 */
package audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a song config such as the asset simple_little_star_config:
 * a header {tune:C;frequency:480;name:"Simple Little Star";} and then the notes in numbered
 * notation, "," between notes and "|" between bars. A note is a scale degree 1-7 of the tune
 * (0 is a rest); a "#" before it raises it a semitone, each "+" or "-" after it moves it an octave
 * up or down from octave 4, and "*n" makes it last n beats of frequency ms.
 * For example, in tune C "5" is G4 (white key, group 4, position 4) and "#4+*2" is F#5 held for
 * two beats (black key, group 5, position 2).
 */
public final class ConfigParser {
    /** Semitones of the scale degrees 1-7 above the tune's key note. */
    private static final int[] SCALE = {0, 2, 4, 5, 7, 9, 11};
    /** Position of each semitone of an octave (C = 0) in the octave's white or black row, -1 if the other colour. */
    private static final int[] WHITE_POSITION = {0, -1, 1, -1, 2, 3, -1, 4, -1, 5, -1, 6};
    private static final int[] BLACK_POSITION = {-1, 0, -1, 1, -1, -1, 2, -1, 3, -1, 4, -1};

    /** One key to play: type as PianoKey.keyType (1 black, 2 white), group = octave row, position in it. */
    public static final class Note {
        public int type;
        public int group;
        public int position;
        /** Time in ms until the next note. */
        public long duration;
    }

    /** Returns {name, the notes text, List of Note}; a rest lengthens the note before it. */
    public static Object[] parse(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The whole stream is buffered before decoding, so a multi-byte character split across two
        // reads still decodes.
        for (int read; (read = inputStream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        String text = bytes.toString("UTF-8");
        // The first '}' ends the header; without one, substring throws
        // StringIndexOutOfBoundsException.
        int headerEnd = text.indexOf('}');
        String tune = "C";
        // Defaults used when a field is absent: tune C and 500 ms per beat.
        long beat = 500;
        String name = "";
        for (String field : text.substring(text.indexOf('{') + 1, headerEnd).split(";")) {
            int colon = field.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = field.substring(0, colon).trim();
            String value = field.substring(colon + 1).trim();
            if (key.equals("tune")) {
                tune = value;
            } else if (key.equals("frequency")) {
                // A non-numeric frequency throws NumberFormatException and ends the parse.
                beat = Long.parseLong(value);
            } else if (key.equals("name")) {
                name = value.replace("\"", "");
            }
        }
        // Semitone of the tune's key note above C, e.g. "D" = 2, "F#" = 6.
        int tuneOffset = "C D EF G A B".indexOf(tune.charAt(0)) + (tune.endsWith("#") ? 1 : 0);
        String body = text.substring(headerEnd + 1).replaceAll("\\s", "");
        List<Note> notes = new ArrayList<>();
        // Commas and bars both only separate tokens, so a bar adds no time; empty tokens from
        // doubled separators are skipped.
        for (String token : body.split("[,|]")) {
            if (token.isEmpty()) {
                continue;
            }
            int star = token.indexOf('*');
            // With frequency 480, "5*3" lasts 480 * 3 = 1440 ms; a token without '*' lasts one
            // beat.
            long duration = beat * (star < 0 ? 1 : Integer.parseInt(token.substring(star + 1)));
            String pitch = star < 0 ? token : token.substring(0, star);
            boolean sharp = pitch.startsWith("#");
            int digit = sharp ? 1 : 0;
            int degree = pitch.charAt(digit) - '0';
            if (degree == 0) {
                // A rest before any note is dropped, since there is no note to lengthen.
                if (!notes.isEmpty()) {
                    notes.get(notes.size() - 1).duration += duration;
                }
                continue;
            }
            int octaveShift = 0;
            for (char mark : pitch.substring(digit + 1).toCharArray()) {
                // Characters other than '+' and '-' after the digit are ignored.
                octaveShift += mark == '+' ? 1 : mark == '-' ? -1 : 0;
            }
            // Semitones above C0; the keyboard runs from A0 (9) to C8 (96).
            int semitone = 12 * (4 + octaveShift) + tuneOffset + SCALE[degree - 1] + (sharp ? 1 : 0);
            if (semitone < 9 || semitone > 96) {
                throw new IllegalArgumentException("Note outside the keyboard: " + token);
            }
            Note note = new Note();
            note.group = semitone / 12;
            int inOctave = semitone % 12;
            note.type = WHITE_POSITION[inOctave] >= 0 ? 2 : 1;
            note.position = note.type == 2 ? WHITE_POSITION[inOctave] : BLACK_POSITION[inOctave];
            // Octave 0 holds only A0, A#0 and B0, so its rows start at A.
            if (note.group == 0) {
                // For example, A0 (semitone 9) gets white position 5 - 5 = 0, A#0 (10) black
                // position 4 - 4 = 0, and B0 (11) white position 6 - 5 = 1.
                note.position -= note.type == 2 ? 5 : 4;
            }
            note.duration = duration;
            notes.add(note);
        }
        // The notes text is the body with whitespace removed, not the raw file.
        return new Object[]{name, body, notes};
    }
}
