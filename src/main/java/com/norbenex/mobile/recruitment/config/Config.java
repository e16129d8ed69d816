/*
 * Collects compile-time settings in public static final fields: flags, the drawer tab tags, the
 * menu entries and sections of the vacancy detail screen, and account values. The boolean and
 * String constants are copied into the classes that read them, so changing one needs those classes
 * recompiled as well. The arrays, by contrast, are read at run time.
 */
package com.norbenex.mobile.recruitment.config;

import com.norbenex.mobile.recruitment.models.VacancyDetailHeader;
import com.norbenex.mobile.recruitment.models.VacancyDetailMenuItem;

/**
 * Settings of this app: the tabs, how vacancies are shown and the outside accounts.
 */
public class Config {

    /**
     * Tags of the drawer tabs, in drawer order. The first one is shown on start.
     */
    public static final String[] TAB_ORDER = {"vacancies", "events", "videos", "twitter", "about", "contact"};

    /**
     * Each flag is a constant expression, so a reader sees the value it was compiled against.
     */
    public static final boolean VACANCY_TITLE_IS_FUNCTION_NAME = true;
    public static final boolean VACANCY_SUBTITLES = true;
    public static final boolean DETAIL_LABEL_IS_PUBLICATION_DATE = true;
    public static final boolean SHOW_VACANCY_NUMBER = false;
    public static final boolean SHOW_LOCATION_IN_TITLE = true;
    public static final boolean SHOW_CONTACT_LABEL = true;

    /**
     * Each entry pairs a number, a label and a Type, and the numbers 1 to 3 differ from one
     * another. final fixes only the array reference; its elements can still be replaced at run
     * time, for every reader.
     */
    public static final VacancyDetailMenuItem[] VACANCY_DETAIL_MENU_ITEMS = {
            new VacancyDetailMenuItem(1, "Reageer", VacancyDetailMenuItem.Type.RESPOND),
            new VacancyDetailMenuItem(2, "Bel", VacancyDetailMenuItem.Type.CALL),
            new VacancyDetailMenuItem(3, "Deel", VacancyDetailMenuItem.Type.SHARE)
    };

    /**
     * Sections of the vacancy detail screen, in this order.
     */
    public static final VacancyDetailHeader[] VACANCY_DETAIL_HEADERS = {
            new VacancyDetailHeader(VacancyDetailHeader.Type.ORGANIZATION_NAME, "Organisatie"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.ORGANIZATION_DESCRIPTION, "Over de organisatie"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.FUNCTION_DESCRIPTION, "Functieomschrijving"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.PLACE, "Standplaats"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.DEMANDS, "Functie-eisen"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.CONDITIONS, "Arbeidsvoorwaarden"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.CONTACT_INFORMATION, "Contactinformatie"),
            new VacancyDetailHeader(VacancyDetailHeader.Type.SOLLICIT_AT, "Solliciteren")
    };

    /**
     * TwitterFragment loads this page into its WebView.
     */
    public static final String TWITTER_URL = "https://twitter.com/ExampleRecruiting";
    public static final String YOUTUBE_CHANNEL_ID = "YOUR_YOUTUBE_CHANNEL_ID";
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
