// Stands in for the Keyframes library's reader (com.facebook.keyframes, not served): reads an
// animation's JSON (frame_rate, animation_frame_count, canvas_size) into a KFImage.
package com.facebook.keyframes.deserializers;

import com.facebook.keyframes.model.KFImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KFImageDeserializer {
    /**
     * Reads only frame_rate, animation_frame_count and canvas_size; the library's deserializer
     * also reads the features and animation groups that hold the shapes.
     */
    public static KFImage deserialize(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        try {
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONArray size = json.getJSONArray("canvas_size");
            return new KFImage(json.getInt("frame_rate"), json.getInt("animation_frame_count"),
                    new float[]{(float) size.getDouble(0), (float) size.getDouble(1)});
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
