// Stand-in for the Minecraft server (stubs/): an online player, kept for the run of the server.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

public class StandInPlayer implements Player {

    /** The ping in milliseconds, read as getHandle().ping by plugins for servers 1.8 to 1.16. */
    public int ping;
    boolean op;
    double health = 20;
    int foodLevel = 20;
    InventoryView view;
    private final String name;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final PlayerInventory inventory = new PlayerInventory();

    public StandInPlayer(String name) {
        this.name = name;
    }

    /** The server's own entity behind the player: here the player itself. */
    public StandInPlayer getHandle() {
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** An op has every permission, other players none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    @Override
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    @Override
    public int getPing() {
        return ping;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Closes the screen open before, opens this one and prints it as the player sees it. */
    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        view = new InventoryView(this, top);
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(view));
        System.out.println("[" + name + "] screen \"" + view.getTitle() + "\" opened");
        printSlots(top);
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
            System.out.println("[" + name + "] screen \"" + view.getTitle() + "\" closed");
            view = null;
        }
    }

    void printStatus() {
        System.out.println("[" + name + "] health " + health + ", food " + foodLevel);
        printSlots(inventory);
    }

    private static void printSlots(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
