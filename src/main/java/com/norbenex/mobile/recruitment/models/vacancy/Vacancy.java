/*
 * Realm-stored vacancy that Gson fills from one entry of the vacancy feed, with one nested object
 * per section of that entry. The id and date fields are not taken from JSON; TangramService
 * assigns them when it stores a fresh managed copy of each parsed vacancy. The two nested
 * comparators sort lists of these vacancies, either newest publication first or by name.
 */
package com.norbenex.mobile.recruitment.models.vacancy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norbenex.mobile.recruitment.config.Config;

import io.realm.RealmObject;

import java.util.Comparator;
import java.util.Date;

public class Vacancy extends RealmObject {

    /**
     * Both Expose flags are false, so Gson never reads or writes this field even under the
     * Expose-only setup; TangramService sets it to a new random UUID on every fetch, so it changes
     * each refresh.
     */
    @Expose(serialize = false, deserialize = false)
    private String id;

    /**
     * Also ignored by Gson; TangramService stamps it with one time taken per fetch, so every
     * vacancy stored by the same fetch carries the same value.
     */
    @Expose(serialize = false, deserialize = false)
    private Date date;

    @SerializedName("vacaturetitel")
    @Expose
    private String title;

    @SerializedName("standplaats")
    @Expose
    private String place;

    @SerializedName("vacaturenummer")
    @Expose
    private String vacancyNumber;

    @SerializedName("functie")
    @Expose
    private Function function;

    @SerializedName("organisatie")
    @Expose
    private Organization organization;

    @SerializedName("solliciterenbij")
    @Expose
    private SolicitAt solicitAt;

    @SerializedName("groepspecifiek")
    @Expose
    private GroupSpecific groupSpecific;

    @SerializedName("arbeidsvoorwaarden")
    @Expose
    private WorkingConditions workingConditions;

    @SerializedName("administratie")
    @Expose
    private Administrative administrative;

    public Vacancy() {
        // required empty
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The vacaturetitel
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The place
     */
    public String getPlace() {
        return place;
    }

    /**
     * @param place The standplaats
     */
    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * @return The function
     */
    public Function getFunction() {
        return function;
    }

    /**
     * @param function The functie
     */
    public void setFunction(Function function) {
        this.function = function;
    }

    /**
     * @return The organization
     */
    public Organization getOrganization() {
        return organization;
    }

    /**
     * @param organization The organisatie
     */
    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * @return The solicitAt
     */
    public SolicitAt getSolicitAt() {
        return solicitAt;
    }

    /**
     * @param solicitAt The solliciterenbij
     */
    public void setSolicitAt(SolicitAt solicitAt) {
        this.solicitAt = solicitAt;
    }

    /**
     * @return The groupSpecific
     */
    public GroupSpecific getGroupSpecific() {
        return groupSpecific;
    }

    /**
     * @param groupSpecific The groepspecifiek
     */
    public void setGroupSpecific(GroupSpecific groupSpecific) {
        this.groupSpecific = groupSpecific;
    }

    /**
     * @return The workingConditions
     */
    public WorkingConditions getWorkingConditions() {
        return workingConditions;
    }

    /**
     * @param workingConditions The arbeidsvoorwaarden
     */
    public void setWorkingConditions(WorkingConditions workingConditions) {
        this.workingConditions = workingConditions;
    }

    /**
     * @return The administrative
     */
    public Administrative getAdministrative() {
        return administrative;
    }

    /**
     * @param administrative The administratie
     */
    public void setAdministrative(Administrative administrative) {
        this.administrative = administrative;
    }

    public String getVacancyNumber() {
        return vacancyNumber;
    }

    public void setVacancyNumber(String vacancyNumber) {
        this.vacancyNumber = vacancyNumber;
    }

    /**
     * Sorts newest publication date first. Both vacancies need an administrative block with a
     * non-null publication date; TangramService stores the date only when the feed has one.
     */
    public static class VacancyDateComparator implements Comparator<Vacancy> {

        @Override
        public int compare(Vacancy theFirst, Vacancy theSecond) {
            int result;

            Date firstDate = theFirst.getAdministrative().getPublicationDate();
            Date secondDate = theSecond.getAdministrative().getPublicationDate();

            // The sign is the reverse of Date.compareTo, which gives the descending order: a
            // vacancy published on the 2nd compared with one from the 1st returns -1 and is placed
            // before it; equal dates return 0 and keep no particular order.
            if(firstDate.after(secondDate)) {
                result = -1;
            } else if (firstDate.before(secondDate)) {
                result = 1;
            } else {
                result = 0;
            }

            return result;
        }
    }

    /**
     * Compares with plain String.compareTo, which is case-sensitive and orders by character code,
     * so "Zorg" sorts before "arts".
     */
    public static class VacancyNameComparator implements Comparator<Vacancy> {

        @Override
        public int compare(Vacancy theFirst, Vacancy theSecond) {
            int result;
            // The config flag picks the compared field: when true, both vacancies need a function
            // with a non-null name; otherwise both need a non-null title.
            if(Config.VACANCY_TITLE_IS_FUNCTION_NAME){
                result = theFirst.getFunction().getName().compareTo(theSecond.getFunction().getName());
            }else{
                result = theFirst.getTitle().compareTo(theSecond.getTitle());
            }
            return result;
        }
    }

}
