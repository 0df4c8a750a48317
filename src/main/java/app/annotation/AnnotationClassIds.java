/*
 * Builds a fixed set of annotation ClassIds once, in the static initializer, and exposes them
 * through the singleton INSTANCE. Six fully-qualified names are each turned into a top-level
 * ClassId to form the meta-annotation set, and the Repeatable ClassId is kept alongside it.
 * hasMarkerAnnotation is separate from both: it walks a compiled class's annotations and reports
 * whether the repeatable-container meta-annotation from JvmAbi is among them.
 */
package app.annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class AnnotationClassIds {
    /**
     * Holds one top-level ClassId for each name listed in the static block. A LinkedHashSet keeps
     * them in listed order and drops repeats.
     */
    private static final Set<ClassId> metaAnnotations;
    private static final ClassId repeatableAnnotation;
    public static final AnnotationClassIds INSTANCE = new AnnotationClassIds();

    static {
        // The six names are Kotlin metadata, the JetBrains NotNull and Nullable annotations, and
        // Target, Retention and Documented.
        Iterable metaAnnotationNames = CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION});
        LinkedHashSet<ClassId> linkedHashSet = new LinkedHashSet<>();
        Iterator it = metaAnnotationNames.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(ClassId.topLevel((FqName) it.next()));
        }
        metaAnnotations = linkedHashSet;
        ClassId repeatable = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
        // Throws NullPointerException, carrying this text, if topLevel returns null, so the field
        // is never left null.
        Intrinsics.checkNotNullExpressionValue(repeatable, "topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)");
        repeatableAnnotation = repeatable;
    }

    private AnnotationClassIds() {
    }

    public final ClassId getRepeatableAnnotation() {
        return repeatableAnnotation;
    }

    public final Set<ClassId> getMetaAnnotations() {
        return metaAnnotations;
    }

    /**
     * Feeds a visitor to loadClassAnnotations and returns true as soon as any visited annotation
     * matches. Scanning does not stop at the first match, but the flag is never reset.
     */
    public final boolean hasMarkerAnnotation(KotlinJvmBinaryClass klass) {
        Intrinsics.checkNotNullParameter(klass, "klass");
        // Ref.BooleanRef is a mutable holder, needed because the anonymous visitor cannot assign
        // to a local variable.
        final Ref.BooleanRef found = new Ref.BooleanRef();
        klass.loadClassAnnotations(new KotlinJvmBinaryClass.AnnotationVisitor() {
            @Override
            public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId, SourceElement source) {
                Intrinsics.checkNotNullParameter(classId, "classId");
                Intrinsics.checkNotNullParameter(source, "source");
                if (Intrinsics.areEqual(classId, JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION())) {
                    found.element = true;
                    // Both branches return null, so no annotation's arguments are visited; only
                    // the ClassId comparison matters.
                    return null;
                }
                return null;
            }

            @Override
            public void visitEnd() {
            }
        }, null);
        return found.element;
    }
}
