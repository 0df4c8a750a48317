package app.programs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.dornevia.arc.data.model.Program;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.programs.ProgramAdapter;
import ui.programs.ProgramClickListener;
import ui.programs.ProgramSpacingDecoration;
import ui.programs.ProgramTouchListener;

/**
 * The programs handed in its arguments, as a list: a tap sends that program to the hearing aids.
 */
public class ProgramsFragment extends BaseFragment implements ProgramClickListener {
    private static final String KEY_PROGRAMS = "key_programs";
    private static final String KEY_LOCALE = "key_locale";

    public ProgramsPresenter presenter;
    private List<Program> programs;

    public static ProgramsFragment newInstance(ArrayList<Program> programs, Locale locale) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(KEY_PROGRAMS, programs);
        arguments.putString(KEY_LOCALE, locale.toLanguageTag());
        ProgramsFragment fragment = new ProgramsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        programs = arguments.getParcelableArrayList(KEY_PROGRAMS);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(new ProgramSpacingDecoration(requireContext()));
        list.addOnItemTouchListener(new ProgramTouchListener(requireContext(), false, this));
        list.setAdapter(new ProgramAdapter(programs, false, Locale.forLanguageTag(arguments.getString(KEY_LOCALE))));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        if (position != RecyclerView.NO_POSITION) {
            presenter.selectProgram(programs.get(position));
        }
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View view, int position) {
    }
}
