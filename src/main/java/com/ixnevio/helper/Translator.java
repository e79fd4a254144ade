/*
 * Translates a sentence in the background: it fills a URL template with the source and target
 * language codes, appends the encoded sentence, fetches the response over HTTP and joins the text
 * segments of the returned JSON. Callers set the sentence and languages with
 * getTranslation(sentence, from, to) before execute, because the request reads those fields and
 * not the task arguments. onPostExecute passes the result to the listener on the main thread, and
 * any failure yields an empty string.
 */
package com.ixnevio.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.ixnevio.englishalllanguaguestranslator.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public class Translator extends AsyncTask {

    private TranslateListener mTranslateListener;
    private String mSentence = "";
    private String mFromLang = "";
    private String mToLang = "";

    /**
     * The template is read once into the shared Constants.dataProvider and reused by later
     * instances.
     */
    public Translator(Context context, TranslateListener translateListener) {
        this.mTranslateListener = translateListener;
        if (Constants.dataProvider.equals("")) {
            Constants.dataProvider = FileIOUtils.getData(context);
        }
    }

    /**
     * Example: from "en", to "de" and sentence "good day" put "en" at "##" and "de" at "**", then
     * append "good+day".
     */
    private String getTranslation() throws IOException, JSONException {
        String url = Constants.dataProvider;
        url = url.replace("##", mFromLang);
        url = url.replace("**", mToLang);
        url = url + URLEncoder.encode(mSentence, "UTF-8");

        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

        BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        try {
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
        } finally {
            in.close();
            urlConnection.disconnect();
        }

        return parseResult(response.toString());
    }

    /**
     * Expects an array whose first element lists segments, each starting with its translated text;
     * [[["Hallo","Hello"],["Welt","World"]]] gives "Hallo Welt". Segments whose text is JSON null
     * come back from getString as "null" and are skipped.
     */
    private String parseResult(String inputJson) throws JSONException {

        JSONArray jsonArray = new JSONArray(inputJson);
        JSONArray segments = jsonArray.getJSONArray(0);
        String result = "";

        for (int i = 0; i < segments.length(); i++) {
            String translatedString = segments.getJSONArray(i).getString(0);
            if (translatedString != null) {
                if (!translatedString.equals("null")) {
                    result = result + " " + translatedString;
                }
            }
        }

        return result.trim();
    }

    /**
     * Network or parsing failures are logged and become an empty result.
     */
    protected String translateInBackground(String... args) {
        String response = "";
        try {
            response = getTranslation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    protected void deliverResult(String translatedText) {
        mTranslateListener.onGetTranslation(translatedText);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return translateInBackground(Arrays.copyOf(args, args.length, String[].class));
    }

    public void getTranslation(String sentence, String fromLang, String toLang) {
        this.mSentence = sentence;
        this.mFromLang = fromLang;
        this.mToLang = toLang;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground, so the listener may update views.
        deliverResult((String) result);
    }

    public interface TranslateListener {
        void onGetTranslation(String string);
    }
}
