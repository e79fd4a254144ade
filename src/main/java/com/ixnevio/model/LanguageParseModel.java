/*
 * Wraps a list of language models in one data field with a getter and setter.
 */
package com.ixnevio.model;

import java.util.ArrayList;

public class LanguageParseModel {


    ArrayList<LanguageModel> data;


    public ArrayList<LanguageModel> getData() {
        return data;
    }

    public void setData(ArrayList<LanguageModel> data) {
        this.data = data;
    }
}
