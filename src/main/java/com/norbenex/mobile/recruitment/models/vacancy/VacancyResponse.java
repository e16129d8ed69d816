/*
 * Outer shape Gson maps the vacancy feed onto: the "bpxml" object holds the "vacature" array,
 * reached through getDetails().getVacancies(); either level is null when the JSON lacks that key.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VacancyResponse {

    @SerializedName("bpxml")
    @Expose
    private VacancyResponseDetails details;

    /**
     * TangramService reads the list through this getter, so a response without "bpxml" fails there
     * before any stored data is touched.
     */
    public VacancyResponseDetails getDetails() {
        return details;
    }

    public class VacancyResponseDetails {

        @SerializedName("vacature")
        @Expose
        private List<Vacancy> vacancies;

        /**
         * @return The vacancies
         */
        public List<Vacancy> getVacancies() {
            return vacancies;
        }

    }

}
