package com.ixnevio.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the files that ship in the app's assets: the provider settings and data files.
 */
public class FileIOUtils {

    private static final String PROVIDERS = "providers.properties";

    /**
     * The translation URL template; "" when the settings cannot be read.
     */
    public static String getData(Context context) {
        return getProvider(context, "translation_url");
    }

    /**
     * The spoken-audio URL template; "" when the settings cannot be read.
     */
    public static String getOData(Context context) {
        return getProvider(context, "audio_url");
    }

    private static String getProvider(Context context, String key) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(PROVIDERS);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty(key, "");
    }

    public static String readAsset(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
