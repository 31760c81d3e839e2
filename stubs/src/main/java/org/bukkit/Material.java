// Stand-in for the block and item types, with their numeric type ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), BEDROCK(7), TNT(46), OBSIDIAN(49), NETHERRACK(87), FLINT_AND_STEEL(259),
    GOLDEN_APPLE(322), WATER_BUCKET(326), LAVA_BUCKET(327);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
