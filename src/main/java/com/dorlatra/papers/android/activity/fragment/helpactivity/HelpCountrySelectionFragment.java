/*
 * Shows a country picker in the help flow: each time the fragment starts, the spinner is filled
 * from the country entries string array, using the platform's simple item and drop-down row
 * layouts. Nothing here reads or stores the chosen country.
 */
package com.dorlatra.papers.android.activity.fragment.helpactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.fragment.BaseFragment;

public class HelpCountrySelectionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_country_selection, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart rather than onCreateView, so a fresh adapter replaces the previous
        // one on every start.
        Spinner spinner = (Spinner) getView().findViewById(R.id.country_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.pref_Country_entries, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
