/*
 * Callback fired when any help bubble in HelpItemAdapter is tapped.
 */
package ui.help;

public interface ProgramChangedListener {
    void onProgramChanged();
}
