/*
 * Loads the film list once from a text asset into a cached static list and hands out copies of it:
 * a page by offset, a title search and a genre match. The loader is synchronized, so concurrent
 * first calls parse the file only once. A read error keeps whatever lines were parsed before it.
 */
package com.bratanex.bai.toupin.color;

import com.bratanex.bai.toupin.App;
import com.bratanex.bai.toupin.entity.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 影片数据，来自assets/films.txt，每行：标题|类型|图片|简介
 */
public class DataGenerator {
    private static List<DataModel> films;

    private static synchronized List<DataModel> all() {
        if (films == null) {
            List<DataModel> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getInstance().getAssets().open("films.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // The limit of 4 keeps any '|' inside the story, so a|b|c|d|e gives the story
                    // d|e; lines with fewer than four fields are skipped.
                    String[] parts = line.split("\\|", 4);
                    if (parts.length < 4) continue;
                    DataModel model = new DataModel();
                    model.title = parts[0];
                    model.genre = parts[1];
                    // Each image name is turned into an asset path under the film folder.
                    model.img = "file:///android_asset/film/" + parts[2];
                    model.story = parts[3];
                    list.add(model);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            films = list;
        }
        return films;
    }

    /**
     * 从第start部开始的count部影片
     */
    public static List<DataModel> getData(int start, int count) {
        List<DataModel> all = all();
        // An offset past the end is clamped to give an empty page; with 10 films, start 8 and
        // count 5 return films 8 and 9.
        int from = Math.min(start, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + count, all.size())));
    }

    /**
     * 标题包含word的影片
     */
    public static List<DataModel> findByWord(String word) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel model : all()) {
            if (word != null && model.title.contains(word)) result.add(model);
        }
        return result;
    }

    /**
     * 类型为category的影片
     */
    public static List<DataModel> findByCategory(String category) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel model : all()) {
            if (model.genre.equals(category)) result.add(model);
        }
        return result;
    }
}
