package com.galveren;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Swap-to-spear. Press the spear keybind:
 *   • If a spear is in the main hand → fire a brief attack burst and stop.
 *   • Otherwise → find a spear in the hotbar, swap to it (selectedSlot),
 *     fire an attack burst, and swap back to the original slot after
 *     {@link #DELAY_TICKS} ticks.
 *
 * The attack burst has three parts:
 *   1. Fake key press: {@code KeyMapping.click(boundKey)} on the attack key.
 *   2. Holding the attack key down via {@code setDown(true)}.
 *   3. Direct {@code startAttack()} call via reflection.
 *
 * Each is wrapped in defensive try/catch; if one path fails the others still
 * run.
 */
public class SpearSwap {

    /** Ticks to wait between target-slot attack and original-slot restore. */
    private static final int DELAY_TICKS = 1;

    // ── Reflection on Minecraft.startAttack ──
    // Probe the no-arg method "startAttack" first, then fall back to any
    // no-arg method whose name suggests attacking.
    private static Method startAttackMethod;
    /**
     * Set before the lookup, so the reflective search runs at most once per game session. A failed
     * search is cached as null.
     */
    private static boolean resolved;

    private int swapState = 0;          // 0 idle, 1 swap pending, 2 swapped+attacked, awaiting restore
    private int targetSlot = -1;
    private int originalSlot = -1;
    private int ticksWaited = 0;

    /**
     * Only its busy() state is read. This class changes the selected slot itself.
     */
    private final HotbarSwap swap;

    public SpearSwap(HotbarSwap swap) {
        this.swap = swap;
    }

    public boolean busy() {
        return swapState != 0;
    }

    /**
     * Ignored while this class or the shared HotbarSwap is mid-swap. With a spear already in the
     * main hand, the burst fires at once and tick() releases the attack key without a restore.
     */
    public void press(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.gameMode == null) return;
        if (swapState != 0 || swap.busy()) return;

        Inventory inv = player.getInventory();

        if (isSpear(player.getMainHandItem())) {
            // Already holding a spear — attack inline, don't swap back; tick() releases the key.
            doAttackBurst(client);
            swapState = 2;
            return;
        }

        // press() only records the slots. The switch and the attack happen on the next tick().
        int spearSlot = findSpearSlot(inv);
        if (spearSlot < 0) return;

        targetSlot = spearSlot;
        originalSlot = inv.getSelectedSlot();
        swapState = 1;
        ticksWaited = 0;

    }

    /**
     * Runs every tick, even when idle. Timeline: press, then one tick for select and attack, then
     * DELAY_TICKS more ticks, then release and restore.
     */
    public void tick(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null) {
            reset();
            return;
        }
        Inventory inv = player.getInventory();

        if (swapState == 1) {
            // First tick: select target slot, then fire attack with the spear in hand.
            inv.setSelectedSlot(targetSlot);
            doAttackBurst(client);
            swapState = 2;
            ticksWaited = 0;
            return;
        }

        if (swapState == 2) {
            ticksWaited++;
            // With DELAY_TICKS = 1, the restore comes on the first tick after the attack.
            if (ticksWaited >= DELAY_TICKS) {
                // Release the attack key held down by the burst.
                try { client.options.keyAttack.setDown(false); } catch (Throwable ignored) {}
                // Restore original hotbar slot.
                if (originalSlot >= 0) inv.setSelectedSlot(originalSlot);
                reset();
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Attack — fake key press + reflective startAttack() call.
    // ─────────────────────────────────────────────────────────────

    private static void doAttackBurst(Minecraft client) {
        // The three paths are independent. An exception in one is swallowed and the next still
        // runs.
        KeyMapping attackKey = client.options.keyAttack;

        // Path A: fake key press via KeyMapping.click(boundKey).
        try {
            InputConstants.Key bound = KeyMappingHelper.getBoundKeyOf(attackKey);
            if (bound != null) KeyMapping.click(bound);
        } catch (Throwable ignored) {}

        // Path B: set the persistent down-flag too.
        try { attackKey.setDown(true); } catch (Throwable ignored) {}

        // Path C: reflective startAttack() — direct call, no edge detection.
        try {
            Method m = resolveStartAttack();
            // The method is called as an instance method on the client with no arguments.
            if (m != null) m.invoke(client);
        } catch (Throwable ignored) {}
    }

    /**
     * Returns the cached result after the first call, including a cached null.
     */
    private static Method resolveStartAttack() {
        if (resolved) return startAttackMethod;
        resolved = true;
        // Preferred: declared method named "startAttack" with no params.
        try {
            Method m = Minecraft.class.getDeclaredMethod("startAttack");
            m.setAccessible(true);
            startAttackMethod = m;
            return m;
        } catch (Throwable ignored) {}
        // Fallback: any no-param method whose name suggests attacking.
        try {
            // getDeclaredMethods() returns no fixed order, so if several names match, which one is
            // chosen is not fixed.
            for (Method m : Minecraft.class.getDeclaredMethods()) {
                if (m.getParameterCount() != 0) continue;
                String n = m.getName().toLowerCase();
                if (n.contains("startattack") || n.equals("doattack")) {
                    m.setAccessible(true);
                    startAttackMethod = m;
                    return m;
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    private void reset() {
        swapState = 0;
        targetSlot = -1;
        originalSlot = -1;
        ticksWaited = 0;
    }

    // ─────────────────────────────────────────────────────────────
    // Spear detection — 3-tier check:
    //  1) PIERCING_WEAPON component
    //  2) Item registry path contains "spear" or "trident"
    //  3) Hover-name contains "spear" or "trident"
    // ─────────────────────────────────────────────────────────────

    static int findSpearSlot(Inventory inv) {
        // Scans hotbar slots 0–8 and returns the first spear, or -1 when none is found.
        for (int i = 0; i < 9; i++) {
            if (isSpear(inv.getItem(i))) return i;
        }
        return -1;
    }

    static boolean isSpear(ItemStack s) {
        // Null and empty stacks are never spears.
        if (s == null || s.isEmpty()) return false;
        // 1) Component-based check.
        try {
            // Wrapped so that an exception here falls through to the name checks instead of
            // aborting.
            if (s.has(DataComponents.PIERCING_WEAPON)) return true;
        } catch (Throwable ignored) {
            // Fall through to other checks.
        }
        // 2) Item path check.
        Identifier id = BuiltInRegistries.ITEM.getKey(s.getItem());
        if (id != null) {
            String path = id.getPath();
            // Substring match, so a trident also counts as a spear.
            if (path.contains("spear") || path.contains("trident")) return true;
        }
        // 3) Display name fallback.
        try {
            // The hover name includes custom names, so any renamed item whose name contains
            // "spear" or "trident" matches.
            String name = s.getHoverName().getString().toLowerCase();
            if (name.contains("spear") || name.contains("trident")) return true;
        } catch (Throwable ignored) {}

        return false;
    }
}
