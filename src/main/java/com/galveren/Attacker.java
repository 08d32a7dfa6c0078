/*
 * Triggers an attack for the client in one of two ways. First it calls a no-argument attack method
 * on class_310, which is looked up by reflection and cached in static fields. If that method is
 * missing, throws, or returns anything other than null or true, it instead adds one to the press
 * counter of the key binding at client.field_1690.field_1886. The returned Result tells the caller
 * which path worked.
 */
package com.galveren;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_304;
import net.minecraft.class_310;

final class Attacker {
    enum Result { DONE, QUEUED, FAILED }

    private Attacker() {}

    /** Fires the attack. Vanilla method when reachable, key-queue fallback otherwise. */
    static Result attack(class_310 client) {
        Method m = resolveStartAttack();
        if (m != null) {
            try {
                Object ret = m.invoke(client);
                // A void method returns null from invoke, so a void method and one that returns
                // true both count as done; false falls through to the key queue.
                if (ret == null || Boolean.TRUE.equals(ret)) return Result.DONE;
            } catch (Throwable ignored) {
                // fall through to key queue
            }
        }
        try {
            class_304 attackKey = client.field_1690.field_1886;
            Field clickCount = findClickCountField(attackKey.getClass());
            if (clickCount != null) {
                clickCount.setAccessible(true);
                int current = clickCount.getInt(attackKey);
                // Adding one queues one more press on top of any already pending, rather than
                // overwriting them.
                clickCount.setInt(attackKey, current + 1);
                return Result.QUEUED;
            }
        } catch (Throwable ignored) {
        }
        return Result.FAILED;
    }

    private static Method startAttack;
    private static boolean looked;

    private static Method resolveStartAttack() {
        // The lookup runs only once, and a failed lookup is cached as null too, so later calls go
        // straight to the key queue.
        if (looked) return startAttack;
        looked = true;
        try {
            Method m = class_310.class.getDeclaredMethod("startAttack");
            m.setAccessible(true);
            return startAttack = m;
        } catch (Throwable ignored) {
        }
        try {
            // Takes the first zero-argument method whose name matches; getDeclaredMethods has no
            // fixed order, so with several matches the pick is not guaranteed.
            for (Method m : class_310.class.getDeclaredMethods()) {
                if (m.getParameterCount() != 0) continue;
                String n = m.getName().toLowerCase();
                if (n.contains("startattack") || n.contains("doattack")) {
                    m.setAccessible(true);
                    return startAttack = m;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static Field findClickCountField(Class<?> c) {
        // Exact names are tried in order before the looser scan below.
        for (String name : new String[]{"clickCount", "timesPressed", "field_1661"}) {
            try {
                return c.getDeclaredField(name);
            } catch (Throwable ignored) {
            }
        }
        try {
            for (Field f : c.getDeclaredFields()) {
                // Only int fields qualify, because the caller reads and writes the field with
                // getInt and setInt.
                if (f.getType() != int.class) continue;
                String n = f.getName().toLowerCase();
                if (n.contains("click") || n.contains("press") || n.contains("count")) return f;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
