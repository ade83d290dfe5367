// Stand-in: a cow.
package org.bukkit.entity;

public class Cow extends Entity {
}
