package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.AutoPlayEntity;
import audio.ConfigParser;

/**
 * R8 merge host: app.collections.ArrayUtils extends it, and g holds the piano's song conversion.
 */
public class k4 {
    /** One AutoPlayEntity per parsed note (ConfigParser.Note), in order. */
    public static ArrayList<AutoPlayEntity> g(List notes) {
        ArrayList<AutoPlayEntity> entities = new ArrayList<>();
        for (Object item : notes) {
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
