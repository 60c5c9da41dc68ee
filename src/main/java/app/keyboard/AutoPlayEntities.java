/*
 * Turns parsed song notes into auto-play entities, one per note in list order, with each note's
 * duration becoming the entity's currentBreakTime; an empty list gives an empty result.
 */
package app.keyboard;

import java.util.ArrayList;
import java.util.List;

import audio.ConfigParser;

/**
 * The piano's song conversion: parsed notes to the entities its auto-play walks.
 */
public final class AutoPlayEntities {
    /** One AutoPlayEntity per parsed note (ConfigParser.Note), in order. */
    public static ArrayList<AutoPlayEntity> fromNotes(List notes) {
        ArrayList<AutoPlayEntity> entities = new ArrayList<>();
        for (Object item : notes) {
            // Each element is cast as it is reached, so an item that is not a Note throws
            // ClassCastException partway through the loop.
            ConfigParser.Note note = (ConfigParser.Note) item;
            AutoPlayEntity entity = new AutoPlayEntity();
            entity.type = note.type;
            entity.group = note.group;
            entity.position = note.position;
            entity.currentBreakTime = note.duration;
            entities.add(entity);
        }
        return entities;
    }
}
