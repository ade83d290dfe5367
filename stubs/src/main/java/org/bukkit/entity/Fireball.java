// Stand-in: a fireball.
package org.bukkit.entity;

public class Fireball extends Entity {
}
