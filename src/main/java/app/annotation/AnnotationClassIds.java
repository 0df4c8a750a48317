package app.annotation;

import b8.a1_2;

import j8.a0_2;
import j8.b0_2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import l7.k_2;
import l7.v_2;

import s8.r_2;

import collections.o_2;

import z8.b_2;
import z8.c_2;

/**
 * Singleton holding fixed annotation ids, built once in the static initializer.
 */
public final class AnnotationClassIds {
    private static final Set<b_2> metaAnnotations;
    private static final b_2 repeatableAnnotation;
    public static final AnnotationClassIds INSTANCE = new AnnotationClassIds();

    static {
        Iterable metaAnnotationNames = o_2.j(new c_2[]{b0_2.a, b0_2.k, b0_2.l, b0_2.d, b0_2.f, b0_2.i});
        // LinkedHashSet keeps the listed order and drops duplicates.
        LinkedHashSet<b_2> linkedHashSet = new LinkedHashSet<>();
        Iterator it = metaAnnotationNames.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(b_2.m((c_2) it.next()));
        }
        metaAnnotations = linkedHashSet;
        b_2 repeatable = b_2.m(b0_2.j);
        k_2.e(repeatable, "topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)");
        repeatableAnnotation = repeatable;
    }

    private AnnotationClassIds() {
    }

    public final b_2 getRepeatableAnnotation() {
        return repeatableAnnotation;
    }

    public final Set<b_2> getMetaAnnotations() {
        return metaAnnotations;
    }

    public final boolean hasMarkerAnnotation(r_2 klass) {
        k_2.f(klass, "klass");
        // A mutable holder is used because the anonymous visitor cannot reassign a captured local.
        final v_2 found = new v_2();
        klass.c(new r_2.c_2() {
            @Override
            public r_2.a_2 c(b_2 classId, a1_2 source) {
                k_2.f(classId, "classId");
                k_2.f(source, "source");
                if (k_2.a(classId, a0_2.a.a())) {
                    found.e = true;
                    return null;
                }
                return null;
            }

            @Override
            public void a() {
            }
        }, null);
        // Stays false if no visited id matched.
        return found.e;
    }
}
