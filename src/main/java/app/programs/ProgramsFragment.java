package app.programs;

import base.BaseFragment;

/**
 * A fragment of the injection graph's map, with its injected presenter: nothing opens it.
 */
public class ProgramsFragment extends BaseFragment {
    public ProgramsPresenter presenter;
}
