/*
 * Turns QR parameter entries into Program objects. For each predefined program whose name key is
 * present in the map, it parses the values stored under the name key and the code key as integers.
 * It pairs these with the predefined command and long-press flag. The output follows the order of
 * the predefined list.
 */
package app.qrcode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.dornevia.arc.data.model.Program;

import kotlin.collections.CollectionsKt;

public final class ProgramInfoMapper {

    private static List<Program> buildItems(final Map<String, String> programParams, final List<PredefinedProgram> data) {
        // keep only the programs that appear in the QR parameters
        Collection presentPrograms = new ArrayList();
        for (final Object element : data) {

            if (programParams.containsKey(((PredefinedProgram) element).getName())) {
                presentPrograms.add(element);
            }
        }
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(presentPrograms, 10));

        for (final Object entry : presentPrograms) {
            PredefinedProgram item = (PredefinedProgram) entry;
            final String nameValue = programParams.get(item.getName());
            int smartSpeakB = 0;
            // A name key that is present but mapped to null yields 0, and a missing code key
            // yields 0 for the second number. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException to the caller.
            int smartSpeakA = nameValue != null ? Integer.parseInt(nameValue) : 0;
            final String codeValue = programParams.get(item.getCode());
            if (codeValue != null) {
                smartSpeakB = Integer.parseInt(codeValue);
            }
            destination.add(new Program(item.getCommand(), smartSpeakA, smartSpeakB, item.isLongPress()));
        }
        return CollectionsKt.toList((Iterable<? extends Program>) destination);
    }

    public static final List<Program> createItems(final Map<String, String> programParams, final List<PredefinedProgram> data) {
        return buildItems(programParams, data);
    }
}
