// Stand-in for NeoForge 21.1: the loader's handle on a loaded mod, handed to its constructor.
// The mod calls nothing on it.
package net.neoforged.fml;

public class ModContainer {
}
