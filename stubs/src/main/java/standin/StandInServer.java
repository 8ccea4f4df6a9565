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
            // Bukkit's plugin class loader instead asks the server's loader first.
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
        // Only the usage of each declared command is read here, while Bukkit also registers the
        // aliases, permission and description given in plugin.yml.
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
        StandInPlayer player = getPlayerExact(words[0]);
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
        StandInPlayer player = getPlayerExact(words[1]);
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

    /**
     * A player of this server's version: for 1.8 to 1.16 the player class of the version's own
     * CraftBukkit package, where the stand-in has it, else a plain player.
     */
    private static StandInPlayer newPlayer(String name) throws ReflectiveOperationException {
        try {
            return (StandInPlayer) Class.forName("org.bukkit.craftbukkit." + craftBukkitPackage(minecraftVersion())
                    + ".entity.CraftPlayer").getConstructor(String.class).newInstance(name);
        } catch (ClassNotFoundException e) {
            return new StandInPlayer(name);
        }
    }

    /** The CraftBukkit package of a version, such as v1_16_R3 for 1.16.5 and v1_16_R1 for 1.16.1. */
    private static String craftBukkitPackage(String version) {
        String[] numbers = version.split("\\.");
        int minor = Integer.parseInt(numbers[1]);
        int patch = numbers.length > 2 ? Integer.parseInt(numbers[2]) : 0;
        // the patch versions that began a new release: 1.8.3, 1.8.4, 1.9.4, 1.13.1, 1.16.2 and 1.16.4
        int[] releases = switch (minor) {
            case 8 -> new int[] {3, 4};
            case 9 -> new int[] {4};
            case 13 -> new int[] {1};
            case 16 -> new int[] {2, 4};
            default -> new int[0];
        };
        return "v1_" + minor + "_R" + (1 + Arrays.stream(releases).filter(first -> patch >= first).count());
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

    /**
     * The player of that name, in any case; else the player whose name begins with it, the
     * shortest such name.
     */
    public StandInPlayer getPlayer(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        StandInPlayer found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        for (Map.Entry<String, StandInPlayer> player : players.entrySet()) {
            if (player.getKey().startsWith(lower) && (found == null || player.getKey().length() < found.getName().length())) {
                found = player.getValue();
            }
        }
        return found;
    }

    /** The player of that name, in any case. */
    private StandInPlayer getPlayerExact(String name) {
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
            // No permission is tested on this path before the executor runs, whereas Bukkit tests
            // the command's permission first.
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
        // Only public methods, inherited ones included, are found, and the plugin argument is
        // unused; Bukkit also registers non-public handler methods of the listener's own class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, while Bukkit orders them by EventHandler
        // priority, which this stub's annotation does not have.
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
