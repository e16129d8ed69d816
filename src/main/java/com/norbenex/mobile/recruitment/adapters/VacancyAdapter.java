/*
 * Shows vacancies in a RecyclerView. Tapping a row opens the detail screen, and each row's
 * overflow button opens a popup menu. Config flags choose what each row's title and subtitle show.
 * add, addAll and clear send notifications for exactly the positions they change, and
 * sortCurrentItems reorders the list in place and marks every row as changed. The list and context
 * are static fields read by the static ViewHolder, while the menu listener is an instance field
 * handed to each holder at creation.
 */
package com.norbenex.mobile.recruitment.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.activities.VacancyDetailActivity;
import com.norbenex.mobile.recruitment.config.Config;
import com.norbenex.mobile.recruitment.fragments.CardHeaderMenuClickListener;
import com.norbenex.mobile.recruitment.models.VacancyDetailMenuItem;
import com.norbenex.mobile.recruitment.models.vacancy.Vacancy;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class VacancyAdapter extends RecyclerView.Adapter<VacancyAdapter.ViewHolder> {

    private static Context mContext;
    private static List<Vacancy> mVacancies;
    /**
     * Passed into every ViewHolder at creation, since the static holder class cannot read the
     * adapter's instance fields.
     */
    private final CardHeaderMenuClickListener mCardHeaderMenuClickListener;

    public VacancyAdapter(Context context, List<Vacancy> vacancyList, CardHeaderMenuClickListener cardHeaderMenuClickListener) {
        mContext = context;
        mVacancies = vacancyList;
        mCardHeaderMenuClickListener = cardHeaderMenuClickListener;
    }

    public void add(Vacancy vacancy) {
        mVacancies.add(vacancy);
        // The new item sits at the last index, so after adding to a list of 3 the insert is
        // reported at position 3.
        notifyItemInserted(mVacancies.size() - 1);
    }

    public void addAll(List<Vacancy> vacancies) {
        // Read before addAll so it is the first new index. With 5 existing items and 2 added,
        // positions 5 and 6 are reported.
        int insertStart = mVacancies.size();
        mVacancies.addAll(vacancies);
        notifyItemRangeInserted(insertStart, vacancies.size());
    }

    public void sortCurrentItems(boolean sortByDate) {
        // Sort the items
        if (sortByDate) {
            // Sort by Date
            Collections.sort(mVacancies, new Vacancy.VacancyDateComparator());
        } else {
            // Sort by Name
            Collections.sort(mVacancies, new Vacancy.VacancyNameComparator());
        }

        // Sorting moves items without adding or removing any, so every position from 0 to size-1
        // is reported as changed.
        notifyItemRangeChanged(0, mVacancies.size());
    }

    public void clear() {
        // The size must be read before clear, which makes it zero.
        int removedItems = mVacancies.size();
        mVacancies.clear();
        notifyItemRangeRemoved(0, removedItems);
    }

    public Vacancy getItem(int position) {
        return mVacancies.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_vacancy, viewGroup, false);

        return new ViewHolder(v, mCardHeaderMenuClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vacancy item = mVacancies.get(position);
        if (Config.VACANCY_TITLE_IS_FUNCTION_NAME) {
            // With the function-name flag set, a vacancy without a function falls back to its
            // title.
            holder.mVacancyTitle.setText(item.getFunction() != null ? item.getFunction().getName() : item.getTitle());
            holder.mVacancyTitle.setTextColor(mContext.getResources().getColor(R.color.vacancy_title_color));
        } else {
            holder.mVacancyTitle.setText(item.getTitle());
        }

        // Vacancy Text
        if (Config.VACANCY_SUBTITLES) {
            if (Config.DETAIL_LABEL_IS_PUBLICATION_DATE) {
                // Formats the publication date as day, abbreviated month and four-digit year, with
                // month names from the default locale.
                String publicationDate = new SimpleDateFormat("dd MMM yyyy").format(item.getAdministrative().getPublicationDate());
                holder.mVacancyText.setText(publicationDate);
            } else {
                if (item.getFunction() != null) {
                    holder.mVacancyText.setText(item.getFunction().getDescription());
                } else {
                    holder.mVacancyText.setText(item.getPlace() + " - " + item.getTitle());
                }
            }
        } else {
            holder.mVacancyText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mVacancies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.vacancy_row_title)
        TextView mVacancyTitle;

        @InjectView(R.id.vacancy_row_text)
        TextView mVacancyText;

        @InjectView(R.id.vacancy_row_overflow_button)
        ImageButton overflowButton;

        private PopupMenu overflowMenu;

        public ViewHolder(View v, CardHeaderMenuClickListener cardHeaderMenuClickListener) {
            super(v);
            ButterKnife.inject(this, v);

            // The menu is built once per holder and reused for every vacancy the holder later
            // shows. It is built after inject so that overflowButton is already set when it
            // becomes the menu's anchor.
            overflowMenu = createPopupMenu(cardHeaderMenuClickListener);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.vacancy_row)
        public void onVacancyRowClick() {
            Intent intent = new Intent(mContext, VacancyDetailActivity.class);
            // getAdapterPosition reads the row's position at click time, so a recycled or moved
            // holder opens the vacancy it now shows.
            intent.putExtra(VacancyDetailActivity.VACANCY_ID, mVacancies.get(getAdapterPosition()).getId());
            mContext.startActivity(intent);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.vacancy_row_overflow_button)
        public void onVacancyOverflowButtonClick(ImageButton vacancyRowOverflowButton) {
            overflowMenu.show();
        }

        private PopupMenu createPopupMenu(CardHeaderMenuClickListener cardHeaderMenuClickListener) {
            final PopupMenu menu = new PopupMenu(mContext, overflowButton);
            // The position is read when a menu item is clicked, not when the menu is built, so it
            // follows the holder's current row.
            menu.setOnMenuItemClickListener(item -> cardHeaderMenuClickListener.onCardMenuItemClick(getAdapterPosition(), item));

            // The call item is only shown when the device can handle a dial intent
            Boolean shouldShowCallMenuItem = true;
            // Resolving this dial intent tells whether any installed app handles a dial intent.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+31201234567"));
            if (callIntent.resolveActivity(mContext.getApplicationContext().getPackageManager()) == null ) {
                shouldShowCallMenuItem = false;
            }

            // Items are added with group 0 and order 0, in the order Config lists them. A CALL
            // item is skipped when no app handles dialing, and every other type is always added.
            for (VacancyDetailMenuItem item : Config.VACANCY_DETAIL_MENU_ITEMS) {
                if (item.getType() == VacancyDetailMenuItem.Type.CALL) {
                    if (shouldShowCallMenuItem) {
                        menu.getMenu().add(0, item.getId(), 0, item.getText());
                    }
                } else {
                    menu.getMenu().add(0, item.getId(), 0, item.getText());
                }
            }
            return menu;
        }
    }


}
