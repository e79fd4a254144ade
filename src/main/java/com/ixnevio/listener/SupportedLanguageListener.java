/*
 * Callback delivering the list of supported languages as strings.
 */
package com.ixnevio.listener;

import java.util.List;

public interface SupportedLanguageListener {

    public void onGetSupportedLanguages(List<String> supportedLanguages);

}
