/*
 * Reads a text asset into one string and turns a JSON array string into a typed list with Gson. A
 * caller usually feeds getJson's result to jsonToArrayList. An asset that cannot be read yields
 * "", which then gives an empty list.
 */
package com.gardadex.milv.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads JSON files shipped in the app's assets.
 */
public class LocalJsonResolutionUtils {

    /**
     * @return the asset's whole text (UTF-8), or "" when it cannot be read
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks and none are added back, so lines are joined
                // directly; JSON allows breaks only as whitespace between tokens.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * Parses a JSON array into a list of {@code clazz}.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // Null or blank input returns the empty list without reaching the parser.
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Text that parses but is not a JSON array makes getAsJsonArray throw instead of returning
        // an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
