// Stand-in for the Minecraft server (stubs/): loads one plugin, then reads console lines, each one
// action of a player or the console, and prints what they would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

    /** The package of the server's own player class for versions 1.8 to 1.16. */
    private static final String[] PLAYER_PACKAGES = {"v1_8_R3", "v1_9_R2", "v1_10_R1", "v1_11_R1",
            "v1_12_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R2"};

    private record Handler(Listener listener, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** java [-Dmc.version=1.16.5] -jar stand-in-server.jar PLUGIN_JAR */
    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new InputStreamReader(System.in, StandardCharsets.UTF_8),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    /** Enables the plugin (a jar or a classes folder), runs the lines, then disables it. */
    public static void run(File plugin, Reader lines, PrintStream out) throws Exception {
        PrintStream systemOut = System.out;
        System.setOut(out);
        try {
            StandInServer server = new StandInServer();
            Bukkit.setServer(server);
            JavaPlugin main = server.load(plugin);
            BufferedReader reader = new BufferedReader(lines);
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                try {
                    server.handle(line.trim());
                } catch (RuntimeException | ReflectiveOperationException e) {
                    System.out.println("[server] cannot do \"" + line + "\": " + e);
                }
            }
            main.onDisable();
        } finally {
            System.setOut(systemOut);
        }
    }

    public static String minecraftVersion() {
        return System.getProperty("mc.version", "1.17.1");
    }

    private JavaPlugin load(File plugin) throws Exception {
        // The plugin's own classes come first, as each plugin has a class loader of its own; so
        // each start also begins with fresh static fields.
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        declared.forEach((label, properties) -> {
            Object usage = properties instanceof Map<?, ?> map ? map.get("usage") : null;
            commands.put(label.toString(), new PluginCommand(usage == null ? "/" + label : usage.toString()));
        });
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        main.init(this, name, new File("plugins", name), commands);
        main.onEnable();
        return main;
    }

    private void handle(String line) throws ReflectiveOperationException {
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
            return;
        }
        if (words[0].equals("join")) {
            join(words);
            return;
        }
        StandInPlayer player = getPlayer(words[0]);
        if (player == null || words.length < 2) {
            System.out.println("[server] no player joined as " + words[0]);
        } else if (words[1].startsWith("/")) {
            player.performCommand(line.substring(line.indexOf('/') + 1));
        } else {
            switch (words[1]) {
                case "click" -> click(player, Integer.parseInt(words[2]));
                case "close" -> player.closeInventory();
                case "item" -> player.getInventory()
                        .addItem(new ItemStack(Material.matchMaterial(words[2]), Integer.parseInt(words[3])));
                case "status" -> player.printStatus();
                default -> System.out.println("[server] unknown action: " + line);
            }
        }
    }

    /** join NAME [op] [ping=MS] [health=H] [food=F]; a known NAME joins again with its data. */
    private void join(String[] words) throws ReflectiveOperationException {
        StandInPlayer player = getPlayer(words[1]);
        if (player == null) {
            player = newPlayer(words[1]);
            players.put(words[1].toLowerCase(Locale.ROOT), player);
        }
        for (String option : Arrays.copyOfRange(words, 2, words.length)) {
            String[] pair = option.split("=", 2);
            switch (pair[0]) {
                case "op" -> player.op = true;
                case "ping" -> player.ping = Integer.parseInt(pair[1]);
                case "health" -> player.health = Double.parseDouble(pair[1]);
                case "food" -> player.foodLevel = Integer.parseInt(pair[1]);
                default -> throw new IllegalArgumentException("unknown join option " + option);
            }
        }
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game");
        callEvent(event);
        if (event.getJoinMessage() != null) {
            System.out.println("[broadcast] " + event.getJoinMessage());
        }
    }

    /** A player of this server's version: the versioned player class for 1.8 to 1.16. */
    private static StandInPlayer newPlayer(String name) throws ReflectiveOperationException {
        int minor = Integer.parseInt(minecraftVersion().split("\\.")[1]);
        if (minor < 8 || minor > 16) {
            return new StandInPlayer(name);
        }
        return (StandInPlayer) Class.forName("org.bukkit.craftbukkit." + PLAYER_PACKAGES[minor - 8] + ".entity.CraftPlayer")
                .getConstructor(String.class).newInstance(name);
    }

    private void click(StandInPlayer player, int rawSlot) {
        InventoryView view = player.view;
        if (view == null) {
            System.out.println("[server] " + player.getName() + " has no screen open");
            return;
        }
        int size = view.getTopInventory().getSize();
        Inventory inventory = rawSlot < size ? view.getTopInventory() : player.getInventory();
        int slot = rawSlot < size ? rawSlot : rawSlot < size + 27 ? rawSlot - size + 9 : rawSlot - size - 27;
        callEvent(new InventoryClickEvent(view, rawSlot, slot, inventory.getItem(slot)));
    }

    public StandInPlayer getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Runs a plugin's command, or the sender gets the command's usage when it has no executor or
     * the executor returns false. Any other command is the game's own: it is printed, not run.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        PluginCommand command = commands.get(label);
        if (command == null) {
            System.out.println("[game command] " + sender.getName() + ": " + commandLine.trim());
            return true;
        }
        try {
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, label, args)) {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
        } catch (RuntimeException e) {
            System.out.println("[server] /" + label + " failed: " + e);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    System.out.println("[server] could not pass " + event.getClass().getSimpleName() + ": " + cause);
                }
            }
        }
    }
}
