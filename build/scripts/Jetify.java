// Rewrites the android.support references of the given AARs to androidx, in place (run with java, the jetifier on the classpath).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Takes a directory as its single argument and rewrites each eligible AAR in it.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // Built once from the jetifier's default mapping configuration and reused for every AAR in
        // the loop.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, true, null);
        // args[0] must name an existing directory.
        for (File aar : new File(args[0]).listFiles()) {
            // Files not ending in .aar, and files whose names already start with androidx., are
            // left untouched.
            if (!aar.getName().endsWith(".aar") || aar.getName().startsWith("androidx.")) continue;
            // Output goes to a sibling file first, so the original stays intact if transform2
            // fails.
            File out = new File(aar.getPath() + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, true);
            // The original is replaced only when the processor wrote output; otherwise the input
            // stays as it was.
            if (out.exists()) Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
