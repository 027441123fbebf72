/*
 * Loads localized strings from strings/strings.xml and looks them up by their name attribute. It
 * uses the ru section when the default locale's ISO3 language is rus, and the en section for any
 * other language.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import com.badlogic.gdx.utils.SerializationException;
import java.util.Locale;

public class LanguageController {
    Array<XmlReader.Element> strings;

    public LanguageController() {


        FileHandle file = Gdx.files.internal("strings/strings.xml");
        XmlReader xmlReader = new XmlReader();


        try {
            XmlReader.Element root = xmlReader.parse(file);
            XmlReader.Element language;
            String iso3Language = Locale.getDefault().getISO3Language();
            if (iso3Language.equals("rus"))
                language = root.getChildByName("ru");
            else if (iso3Language.equals("eng"))
                language = root.getChildByName("en");
            else
                language = root.getChildByName("en");

            strings = language.getChildrenByName("string");
        } catch (SerializationException e) {
            e.printStackTrace();
        }


    }


    /**
     * A linear scan that returns the text of the first element whose name matches id, or the empty
     * string when none matches.
     */
    public String getString(String id) {
        String string = "";
        for (XmlReader.Element el : strings) {
            if (el.getAttribute("name").equals(id)) {
                string = el.getText();
                break;
            }
        }

        return string;
    }


}
