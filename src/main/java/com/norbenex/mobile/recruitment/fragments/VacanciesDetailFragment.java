/*
 * Shows one vacancy. newInstance stores the vacancy id in the arguments bundle. onActivityCreated
 * loads the matching Vacancy from the default Realm, sets the action bar title, then calls
 * populateView, which fills the title view and appends one inflated row for each configured header
 * that has text. Config flags decide how the title is built and which headers and menu items
 * appear. The menu handlers start view, dial or share intents from the vacancy loaded in
 * onActivityCreated, so that method must run before any of them.
 */
package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.activities.BaseActivity;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.models.VacancyDetailHeader;
import com.norbenex.mobile.recruitment.models.VacancyDetailMenuItem;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;

import io.realm.Realm;
import io.realm.RealmQuery;

import timber.log.Timber;

/**
 * A fragment presenting the details of a vacancy.
 * Be sure to instantiate this fragment using .newInstance() when calling it
 *
 */
public class VacanciesDetailFragment extends BaseFragment {
    /**
     * Set by VacanciesDetailFragment$$ViewInjector.inject and nulled by its reset;
     * addVacancyDetail appends its detail rows to this container.
     */
    @InjectView(R.id.vacancy_details_container) LinearLayout mVacancyDetailsContainer;
    @InjectView(R.id.vacancy_title) TextView mVacancyTitle;

    /**
     * Static, so every instance of this fragment shares it: loading a second vacancy replaces the
     * one the first fragment's menu handlers and share text read.
     */
    private static Vacancy mVacancy;
    private ActionBar mActionBar;
    private LayoutInflater mInflater;

    /**
     * The id is stored under the "vacancy-id" key that onActivityCreated reads back; a fragment
     * built without this method has no arguments, so that lookup fails.
     */
    public static VacanciesDetailFragment newInstance(String id) {
        final Bundle bundle = new Bundle();
        bundle.putString("vacancy-id", id);

        final VacanciesDetailFragment fragment = new VacanciesDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vacancy_details, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Starting vacancies detail fragment");

        // Without this call the system never asks the fragment for onCreateOptionsMenu.
        setHasOptionsMenu(true);
        // findFirst returns null when no vacancy has this id, and every later use dereferences
        // mVacancy unchecked. The id must exist in the default Realm. A detached copy is kept, so
        // the instance can be closed.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Vacancy> result = realm.where(Vacancy.class)
                .equalTo("id", getArguments().getString("vacancy-id"));
        mVacancy = realm.copyFromRealm(result.findFirst());
        realm.close();

        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException
        // here.
        mActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        // The same flag picks the title text in populateView and the FUNCTION_DESCRIPTION header
        // text, so the action bar and the title view stay consistent.
        if(Config.VACANCY_TITLE_IS_FUNCTION_NAME) {
          mActionBar.setTitle(mVacancy.getFunction().getName());
        } else {
            mActionBar.setTitle(mVacancy.getTitle());
        }

        // Kept for addVacancyDetail, which inflates one row for each header that has text.
        mInflater = LayoutInflater.from(getActivity());

        // Must come after mVacancy is loaded, since populateView reads it without null checks.
        populateView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Insert the configured menu items
        Boolean shouldShowCallMenuItem = true;

        // Hide call menu if a call cannot be made
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+31000000000"));
        // resolveActivity returns null when no installed app handles ACTION_DIAL, so CALL items
        // are left out of the menu.
        if (callIntent.resolveActivity(getActivity().getApplicationContext().getPackageManager()) == null) {
            shouldShowCallMenuItem = false;
        }

        // Items keep Config order because all share order 0; their ids are matched back to the
        // same list in onOptionsItemSelected.
        for(VacancyDetailMenuItem item : Config.VACANCY_DETAIL_MENU_ITEMS) {
            // If the menu item is a call item and it should be added, Show it.
            if(item.getType() == VacancyDetailMenuItem.Type.CALL){
                if(shouldShowCallMenuItem == true) {
                    menu.add(Menu.NONE, item.getId(), 0, item.getText());
                }
            } else { // Menu item is not a call, show it.
                menu.add(Menu.NONE, item.getId(), 0, item.getText());
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The first config item whose id matches the selection decides the action; an id not in
        // the list falls through to the superclass.
        for(VacancyDetailMenuItem item : Config.VACANCY_DETAIL_MENU_ITEMS) {
            if(menuItem.getItemId() == item.getId()) {
                switch (item.getType()) {
                    case RESPOND:
                        Timber.v("Starting view vacancy details intent");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mVacancy.getSolicitAt().getUrl()));
                        startActivity(intent);
                        return true;
                    case CALL:
                        Timber.v("Starting vacancy call intent");
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+31000000000"));
                        // Resolution is checked again when the item is clicked; returning false
                        // reports the selection as not handled.
                        if (callIntent.resolveActivity(getActivity().getApplicationContext().getPackageManager()) != null) {
                            startActivity(callIntent);
                            return true;
                        } else {
                            return false;
                        }
                    case SHARE:
                        Timber.v("Starting vacancy share intent");
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The body joins the function name and the solicit URL, so a function
                        // "Nurse" with URL u ends in "Nurse - u"; the subject uses the localized
                        // vacancy string.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Ik heb een mooie vacature gevonden: "
                                + " " + mVacancy.getFunction().getName() + " - " + mVacancy.getSolicitAt().getUrl());
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.vacancy)
                                + ": " + mVacancy.getFunction().getName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        return true;
                }
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Populate the layout with all the vacancy details based on the Config
     *
     * @throws NullPointerException
     */
    private void populateView() throws NullPointerException {
        // First set the title
        if(Config.SHOW_VACANCY_NUMBER) {
            // The vacancy number takes priority over the location: when SHOW_VACANCY_NUMBER is on,
            // SHOW_LOCATION_IN_TITLE is ignored. For function "Nurse", number 12 and place
            // "Utrecht", the title is "Nurse 12", or "Nurse - Utrecht" when only the location is
            // enabled.
            if(Config.VACANCY_TITLE_IS_FUNCTION_NAME) {
                mVacancyTitle.setText(mVacancy.getFunction().getName() + " " + mVacancy.getVacancyNumber());
            } else {
                mVacancyTitle.setText(mVacancy.getTitle() + " " + mVacancy.getVacancyNumber());
            }
        } else {
            if(Config.VACANCY_TITLE_IS_FUNCTION_NAME) {
                if(Config.SHOW_LOCATION_IN_TITLE) {
                    mVacancyTitle.setText(mVacancy.getFunction().getName() + " - " + mVacancy.getPlace());
                } else {
                    mVacancyTitle.setText(mVacancy.getFunction().getName());
                }
            } else {
                if(Config.SHOW_LOCATION_IN_TITLE) {
                    mVacancyTitle.setText(mVacancy.getTitle() + " - " + mVacancy.getPlace());
                } else {
                    mVacancyTitle.setText(mVacancy.getTitle());
                }
            }
        }

        mVacancyTitle.setTextColor(getActivity().getApplicationContext().getResources()
                .getColor(R.color.vacancy_detail_title_color));

        // Iterate all headers specified in the config and add them to the layout if they have text
        for(VacancyDetailHeader header : Config.VACANCY_DETAIL_HEADERS) {
            // Each header object comes from the static Config list and is given this vacancy's
            // text, so the same objects carry text from one vacancy to the next.
            switch (header.getType()) {
                case ORGANIZATION_NAME:
                    header.setText(mVacancy.getOrganization().getName());
                    break;
                case ORGANIZATION_DESCRIPTION:
                    header.setText(mVacancy.getOrganization().getDescription());
                    break;
                case FUNCTION_DESCRIPTION:
                    // When the function name is already the title, the function description fills
                    // this header; otherwise the vacancy title does.
                    if(Config.VACANCY_TITLE_IS_FUNCTION_NAME) {
                        // Use function description if the title is the function name
                        header.setText(mVacancy.getFunction().getDescription());
                    } else {
                        header.setText(mVacancy.getTitle());
                    }
                    break;
                case PLACE:
                    header.setText(mVacancy.getPlace());
                    break;
                case DEMANDS:
                    header.setText(mVacancy.getFunction().getDemands());
                    break;
                case CONDITIONS:
                    header.setText(mVacancy.getWorkingConditions().getConditions());
                    break;
                case CONTACT_INFORMATION:
                    // Tries three sources in order: group-specific contact information, then the
                    // organization's reaction, then the group-specific reaction. The first one
                    // that is non-null and non-empty is used.
                    if(mVacancy.getGroupSpecific().getContactInformation() != null
                            && !mVacancy.getGroupSpecific().getContactInformation().isEmpty()) {
                        header.setText(mVacancy.getGroupSpecific().getContactInformation());
                    } else if(mVacancy.getOrganization().getReaction() != null
                            && !mVacancy.getOrganization().getReaction().isEmpty()) {
                        header.setText(mVacancy.getOrganization().getReaction());
                    } else if(mVacancy.getGroupSpecific().getReaction() != null
                            && !mVacancy.getGroupSpecific().getReaction().isEmpty()) {
                        header.setText(mVacancy.getGroupSpecific().getReaction());
                    } else {
                        // Cleared explicitly so the shared header object does not keep a previous
                        // vacancy's contact text; empty text also means addVacancyDetail skips the
                        // row.
                        header.setText("");
                    }
                    break;
                case SOLLICIT_AT:
                    header.setText(mVacancy.getSolicitAt().getDescription());
                    break;
            }
            // Called for every header; headers without text are dropped inside addVacancyDetail.
            addVacancyDetail(header);
        }
    }

    /**
     * Adds a vacancy detail to the linear layout mVacancyDetailsContainer if it has text.
     *
     * @param header    The VacancyDetailHeader containing the header text and the text
     *
     */
    private void addVacancyDetail(VacancyDetailHeader header) {
        // Adding detail should only happen if it is not empty
        if (!TextUtils.isEmpty(header.getText()) && !header.getText().isEmpty()) {
            // Inflated with a null parent, so the row root's layout_ attributes are ignored and
            // addView gives it the container's default layout params.
            View detailView = mInflater.inflate(R.layout.vacancy_detail_header, null);
            TextView headerText = (TextView) detailView.findViewById(R.id.header);
            TextView text = (TextView) detailView.findViewById(R.id.text);
            headerText.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.vacancy_detail_title_color));

            // Contact rows get their label only when SHOW_CONTACT_LABEL is set; otherwise the
            // header TextView is left untouched here.
            if(header.getType() == VacancyDetailHeader.Type.CONTACT_INFORMATION) {
                if(Config.SHOW_CONTACT_LABEL) {
                    headerText.setText(header.getHeaderText());
                }
            } else {
                headerText.setText(header.getHeaderText());
            }

            text.setText(header.getText());
            // Rows are appended below any existing children, in the order of
            // Config.VACANCY_DETAIL_HEADERS.
            mVacancyDetailsContainer.addView(detailView);
        }
    }
}
