// Stand-in for Minecraft's CompoundNBT: named int, float, long and string values. The host stores one in
// a plain text file, a line "type<TAB>key<TAB>value" per value.
package net.minecraft.nbt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    public int func_74762_e(String key) {
        Object v = values.get(key);
        // Only an Integer under the key counts, else 0, and the getters below do likewise;
        // Minecraft's convert any stored number type.
        return v instanceof Integer ? (Integer) v : 0;
    }

    public float func_74760_g(String key) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : 0F;
    }

    public long func_74763_f(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    /**
     * Minecraft saves compounds as binary NBT, not in this text form.
     */
    public void write(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            lines.add(e.getValue().getClass().getSimpleName() + "\t" + e.getKey() + "\t" + e.getValue());
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    public static CompoundNBT read(File file) throws IOException {
        CompoundNBT nbt = new CompoundNBT();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] part = line.split("\t", 3);
            switch (part[0]) {
                case "Integer": nbt.func_74768_a(part[1], Integer.parseInt(part[2])); break;
                case "Float": nbt.func_74776_a(part[1], Float.parseFloat(part[2])); break;
                case "Long": nbt.func_74772_a(part[1], Long.parseLong(part[2])); break;
                default: nbt.func_74778_a(part[1], part[2]);
            }
        }
        return nbt;
    }
}
