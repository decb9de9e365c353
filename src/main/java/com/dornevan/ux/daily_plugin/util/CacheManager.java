package com.dornevan.ux.daily_plugin.util;

import com.dornevan.ux.daily_plugin.DailyPluginAgency;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Objects kept as JSON files in the host app's cache folder "daily_plugin". */
public class CacheManager {
    private final Gson gson = new Gson();

    private File file(FileName name) {
        File dir = new File(DailyPluginAgency.instance().getContext().getCacheDir(), "daily_plugin");
        dir.mkdirs();
        return new File(dir, name.fileName);
    }

    /** The cached object, or null when there is none or it can't be read. */
    public <T> T parseJson(FileName name, Class<T> type) {
        File file = file(name);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void saveJson(Object object, FileName name) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(name)), StandardCharsets.UTF_8)) {
            gson.toJson(object, writer);
        } catch (IOException e) {
            // the cache stays as it was
        }
    }

    public enum FileName {
        HOT_GOODS("hot_goods.json");

        final String fileName;

        FileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
