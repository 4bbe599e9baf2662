/*
 * Hosts a genre list as a child fragment, placing it in the list container when the grid container
 * is visible and in the master container otherwise, and tells the list which of the two modes it
 * is in.
 */
package com.quarotro.onebox.fragment.movie;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarotro.onebox.fragment.BaseFragment;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.Logger;

public class GenreFragment extends BaseFragment {

	private ImageView backgroundImage;

	private View gridContainer;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.e(getClass(), "GenreFragment | onActivityCreated");
		super.onStart();

		int layoutId;
		if (gridContainer != null && gridContainer.getVisibility() == View.VISIBLE)
			layoutId = R.id.fragment_list;
		else {
			layoutId = R.id.fragment_master;

		}

		// Adds the list only when the chosen container is empty, so a recreated fragment does not
		// stack a second copy.
		if (getChildFragmentManager().findFragmentById(layoutId) == null)
			getChildFragmentManager().beginTransaction().add(layoutId, GenreListFragment.newInstance(layoutId == R.id.fragment_list))
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_master, null);

		gridContainer = view.findViewById(R.id.fragment_grid);

		backgroundImage = (ImageView) view.findViewById(R.id.iv_blur_background);

		return view;
	}

}
