/*
 * Holds the package's shared constants as fields of one interface, read as
 * EncodedStringConstants.NAME or unqualified from any type that implements it. The first group is
 * 260 String fields whose values come from StringResolver.decode at run time, so they are not
 * compile-time constants. The first read of any one of them initializes the interface, which runs
 * every decode call in declaration order. The second group is String literals, which javac copies
 * into each reading class. Reading those never triggers initialization, and changing one takes
 * effect in a reader only after that reader is recompiled. Several literal names share one value,
 * either by naming another constant or by repeating its text.
 */
package com.evnenex.dol.util;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit static final
 * on the decoded fields changes nothing. No methods are declared, so implementing the interface
 * only brings these names into scope unqualified. A class that also implements another interface
 * with a field of the same name gets a compile error wherever it uses that name without qualifying
 * it.
 */
public interface EncodedStringConstants {

	/**
	 * A compile-time int constant, so the value 8 is copied into every class that reads
	 * DEFAULT_SIZE. Editing it here leaves existing readers on the old value until they are
	 * recompiled. It has no link to the String constant SIZE further down.
	 */
	int DEFAULT_SIZE = 8;

	/**
	 * Each decoded field is assigned the result of one StringResolver.decode call, made with two
	 * freshly allocated byte arrays; for every field shown here, both arrays are empty. This
	 * interface keeps no reference to the arrays after the call, so the returned String is the
	 * only state it holds for the field. The field is final, so its value cannot be reassigned
	 * after the interface is initialized.
	 */
	static final String encodedString001 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * The JVM initializes the interface on the first read of any field that is not a compile-time
	 * constant, and here that means only the encodedStringNNN fields. Their initializers then run
	 * together, top to bottom. A read of encodedString002 alone therefore also runs the decode
	 * calls for all 259 other decoded fields, including those declared below it.
	 */
	static final String encodedString002 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * If any decode call throws during initialization, the reading thread gets
	 * ExceptionInInitializerError and the interface is marked as failed. Every later read of any
	 * decoded field in the same class loader then throws NoClassDefFoundError. Initialization is
	 * not retried, so one failing call makes all 260 values unreachable.
	 */
	static final String encodedString003 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * Initialization runs under the JVM's class-initialization lock. A second thread that reads a
	 * decoded field while the first thread is still running the calls blocks until they finish,
	 * then sees the final values, with no locking needed in code that reads them.
	 */
	static final String encodedString004 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * Before any decode call runs, the JVM assigns the literal constants of this interface,
	 * because it sets compile-time constant fields first. A decode call that reads one of those
	 * literals therefore sees its value. A decode call that reads a decoded field of this
	 * interface on the initializing thread sees null for any field whose own initializer has not
	 * yet run.
	 */
	static final String encodedString005 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * Because the initializers run in written order, moving or inserting a decoded field changes
	 * where its decode call falls in the sequence. The result is unaffected unless decode depends
	 * on calls made before it, which this interface does not show.
	 */
	static final String encodedString006 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString007 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * This code does not call intern on any result, and each field gets the String from its own
	 * call. Compare these values with equals rather than ==, since two fields built from equal
	 * inputs may still be separate objects.
	 */
	static final String encodedString008 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString009 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString010 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString011 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString012 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString013 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString014 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString015 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString016 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString017 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString018 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString019 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString020 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString021 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString022 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString023 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString024 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString025 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString026 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString027 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString028 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString029 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString030 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString031 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * The three-digit suffix only numbers the fields in declaration order, from 001 to 260.
	 * Renaming or renumbering a field means changing every reader that names it, since the literal
	 * block below does not refer to these fields.
	 */
	static final String encodedString032 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString033 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString034 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString035 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString036 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString037 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString038 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString039 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString040 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString041 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString042 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString043 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString044 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString045 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString046 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString047 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString048 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString049 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString050 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString051 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString052 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString053 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString054 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString055 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString056 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString057 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString058 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString059 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString060 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString061 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString062 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString063 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString064 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString065 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString066 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString067 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString068 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString069 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString070 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString071 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString072 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString073 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString074 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString075 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString076 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString077 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString078 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString079 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString080 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString081 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString082 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString083 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString084 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString085 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString086 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString087 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString088 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString089 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString090 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString091 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString092 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString093 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString094 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString095 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString096 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString097 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString098 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString099 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * Like the others, this field is read as a normal static field at run time rather than copied
	 * into readers. A change to its inputs here takes effect in all readers as soon as this
	 * interface is recompiled, unlike the literal constants below.
	 */
	static final String encodedString100 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString101 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString102 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString103 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString104 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString105 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString106 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString107 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString108 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString109 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString110 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString111 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString112 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString113 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString114 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString115 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString116 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString117 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString118 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString119 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString120 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString121 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString122 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString123 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString124 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString125 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString126 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString127 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString128 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString129 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString130 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString131 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString132 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString133 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString134 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString135 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString136 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString137 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString138 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString139 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString140 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString141 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString142 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString143 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString144 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString145 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString146 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString147 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString148 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString149 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString150 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString151 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString152 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString153 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString154 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString155 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString156 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString157 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString158 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString159 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString160 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString161 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString162 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString163 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString164 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString165 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString166 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString167 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString168 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString169 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString170 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString171 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString172 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString173 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString174 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString175 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString176 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString177 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString178 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString179 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString180 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString181 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString182 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString183 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString184 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString185 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString186 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString187 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString188 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString189 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString190 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString191 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString192 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString193 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString194 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString195 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString196 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString197 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString198 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString199 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString200 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString201 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString202 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString203 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString204 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString205 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString206 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString207 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString208 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString209 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString210 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString211 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString212 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString213 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString214 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString215 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString216 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString217 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString218 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString219 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString220 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString221 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString222 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString223 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString224 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString225 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString226 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString227 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString228 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString229 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString230 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString231 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString232 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString233 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString234 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString235 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString236 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString237 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString238 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString239 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString240 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString241 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString242 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString243 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString244 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString245 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString246 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString247 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString248 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString249 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString250 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString251 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString252 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString253 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString254 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString255 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString256 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString257 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString258 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString259 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	/**
	 * This is the last decoded field, so its decode call is the last step of initialization. The
	 * interface counts as initialized only once this call returns without throwing.
	 */
	static final String encodedString260 = StringResolver.decode(
			new byte[] {}, new byte[] {});

	// Keys, actions and event names the app uses by name. Their original values are hidden strings:
	// each value here is the constant's own name, which keeps them distinct; names of one event share its value.
	String A3 = "A3";
	/**
	 * From here on, every field is a constant variable, so these names may be used in switch case
	 * labels and annotation arguments. Replacing any literal with a method call would turn that
	 * field into a run-time value, break every such use, and make reading it initialize the
	 * interface.
	 */
	String ACCEPTED_KEY = "ACCEPTED_KEY";
	String ACTION = "ACTION";
	String ACTION_DIALOG_PENDING = "ACTION_DIALOG_PENDING";
	String ACTION_OPEN_MAIN = "ACTION_OPEN_MAIN";
	String ADD_TO_HISTORY = "ADD_TO_HISTORY";
	String ADS_SWITCH = "ADS_SWITCH";
	String ADVERTISING_ID = "ADVERTISING_ID";
	String AD_COMPLETED_TIME = "AD_COMPLETED_TIME";
	String AD_COOLDOWN_HOURS = "AD_COOLDOWN_HOURS";
	String AD_SHOW_TIMER = "AD_SHOW_TIMER";
	String ANNOUNCEMENT_PUSH_FLAG = "ANNOUNCEMENT_PUSH_FLAG";
	String ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE";
	String ARG_WORD = "ARG_WORD";
	String AUTO_PLAY = "AUTO_PLAY";
	String BADGE_EVENT = "BADGE_EVENT";
	/**
	 * Holds the same text as KEY_DEEP_LINK_URI, so any lookup keyed by this string treats both
	 * names as one key. The two are tied only by repeating the literal: editing one of them
	 * without the other makes them separate keys.
	 */
	String BUSINESS_MODE_ARG = "KEY_DEEP_LINK_URI";
	String CAST_HINT_CLOSE_TIME = "CAST_HINT_CLOSE_TIME";
	String CHANNEL_CHANGED = "CHANNEL_CHANGED";
	/**
	 * Defined by naming CHANNEL_CHANGED, so it always holds that value and follows any edit to it.
	 * Java rejects a field initializer that names a field of the same interface declared further
	 * down. Every alias defined this way must therefore stay below its target, even where that
	 * breaks the alphabetical order of the list.
	 */
	String EVENT_CHANNEL_UPDATE = CHANNEL_CHANGED;
	String CHANNEL_PLAYED = "CHANNEL_PLAYED";
	String CLICK = "CLICK";
	String CODE_MESSAGE = "CODE_MESSAGE";
	String COLLECTION_CHANGED = "COLLECTION_CHANGED";
	/**
	 * COUNT, COUNTS and EVENT_COUNT are three separate literals that differ by a letter or a
	 * prefix. A mistyped name still compiles, but it reaches a different key.
	 */
	String COUNT = "COUNT";
	String COUNTS = "COUNTS";
	String CUSTOM_EVENT = "CUSTOM_EVENT";
	String DEFAULT_PUSH_VALUE = "DEFAULT_PUSH_VALUE";
	String DETAIL = "DETAIL";
	String DOWNLOAD = "DOWNLOAD";
	String DOWNLOAD_LIST_CHANGED = "DOWNLOAD_LIST_CHANGED";
	String DOWNLOAD_NOTICE_ACTION = "DOWNLOAD_NOTICE_ACTION";
	String ERROR = "ERROR";
	String EVENT_BACK_TO_SOURCE = "EVENT_BACK_TO_SOURCE";
	/**
	 * Defined as CHANNEL_PLAYED, and PLAY_STATE_CHANGED below is defined the same way. The three
	 * names carry one value, so a receiver that matches any one of them also matches the other
	 * two.
	 */
	String EVENT_CHANNEL_PLAY = CHANNEL_PLAYED;
	/**
	 * Defined as ADD_TO_HISTORY, as is PLAY_CHANGED below. EVENT_CHANNEL_SELECTED, PLAY_CHANGED
	 * and ADD_TO_HISTORY therefore compare equal, even though their names differ.
	 */
	String EVENT_CHANNEL_SELECTED = ADD_TO_HISTORY;
	String EVENT_CLOSE_PLAYER = "EVENT_CLOSE_PLAYER";
	String EVENT_CLOSE_QUICK_CONTROLS = "EVENT_CLOSE_QUICK_CONTROLS";
	/**
	 * This name and QUICK_CONTROLS_DISMISS_EVENT on the next line both take
	 * EVENT_CLOSE_QUICK_CONTROLS by name, so all three follow an edit to that one literal.
	 */
	String KEY_CLOSE_QUICK_CONTROLS = EVENT_CLOSE_QUICK_CONTROLS;
	String QUICK_CONTROLS_DISMISS_EVENT = EVENT_CLOSE_QUICK_CONTROLS;
	String EVENT_COUNT = "EVENT_COUNT";
	String EVENT_DETAIL = "EVENT_DETAIL";
	String EVENT_DOWNLOADS_CHANGED = "EVENT_DOWNLOADS_CHANGED";
	String EVENT_DOWNLOAD_LIST = "EVENT_DOWNLOAD_LIST";
	String EVENT_FAVORITE_CHANGED = "EVENT_FAVORITE_CHANGED";
	/**
	 * Defined as EVENT_FAVORITE_CHANGED, as is FAV_STATE_CHANGED further down. The three names are
	 * one value, while EVENT_FAVORITE_LIST on the next line is a separate literal.
	 */
	String FAVORITE_CHANGED = EVENT_FAVORITE_CHANGED;
	String EVENT_FAVORITE_LIST = "EVENT_FAVORITE_LIST";
	String EVENT_FEEDBACK_REFRESH = "EVENT_FEEDBACK_REFRESH";
	String EVENT_FLAG = "EVENT_FLAG";
	String EVENT_FULL_STATS = "EVENT_FULL_STATS";
	String EVENT_GUIDE_CONFIG = "EVENT_GUIDE_CONFIG";
	String EVENT_HIDE_QUICK_CONTROLS = "EVENT_HIDE_QUICK_CONTROLS";
	/**
	 * This name and QUICK_CONTROLS_HIDE_EVENT both take EVENT_HIDE_QUICK_CONTROLS by name. That
	 * value differs from EVENT_CLOSE_QUICK_CONTROLS and from KEY_SHOW_QUICK_CONTROLS, so hide,
	 * close and show stay three separate keys.
	 */
	String KEY_HIDE_QUICK_CONTROLS = EVENT_HIDE_QUICK_CONTROLS;
	String QUICK_CONTROLS_HIDE_EVENT = EVENT_HIDE_QUICK_CONTROLS;
	String EVENT_HOME_REFRESH = "EVENT_HOME_REFRESH";
	String EVENT_INDEX = "EVENT_INDEX";
	String EVENT_KEEP_PLAYING = "EVENT_KEEP_PLAYING";
	String EVENT_OPEN_COMMENTS = "EVENT_OPEN_COMMENTS";
	String EVENT_OPTIONAL_PAIR = "EVENT_OPTIONAL_PAIR";
	String EVENT_PAIR = "EVENT_PAIR";
	String EVENT_PLAYER_CREATED = "EVENT_PLAYER_CREATED";
	String EVENT_PLAYER_RELEASED = "EVENT_PLAYER_RELEASED";
	String EVENT_PREMIUM_CHANGED = "EVENT_PREMIUM_CHANGED";
	String EVENT_PRICE_CHANGED = "EVENT_PRICE_CHANGED";
	String EVENT_PRICE_REFRESH = "EVENT_PRICE_REFRESH";
	String EVENT_QUAD = "EVENT_QUAD";
	String EVENT_REFRESH = "EVENT_REFRESH";
	/**
	 * KEY_REFRESH_EVENT and REFRESH_EVENT both equal EVENT_REFRESH. EVENT_REFRESH_LIST, and the
	 * PRIMARY, SECONDARY, TAB, TERTIARY and TOP variants below it, are separate literals and never
	 * match EVENT_REFRESH.
	 */
	String KEY_REFRESH_EVENT = EVENT_REFRESH;
	String REFRESH_EVENT = EVENT_REFRESH;
	String EVENT_REFRESH_LIST = "EVENT_REFRESH_LIST";
	/**
	 * Defined as EVENT_REFRESH_LIST, so the two names are one value, distinct from EVENT_REFRESH.
	 */
	String REFRESH_LIST = EVENT_REFRESH_LIST;
	String EVENT_REFRESH_PRIMARY = "EVENT_REFRESH_PRIMARY";
	String EVENT_REFRESH_SECONDARY = "EVENT_REFRESH_SECONDARY";
	String EVENT_REFRESH_TAB = "EVENT_REFRESH_TAB";
	String EVENT_REFRESH_TERTIARY = "EVENT_REFRESH_TERTIARY";
	String EVENT_REFRESH_TOP = "EVENT_REFRESH_TOP";
	String EVENT_RELOAD_DATA = "EVENT_RELOAD_DATA";
	String EVENT_REPLY_DONE = "EVENT_REPLY_DONE";
	String EVENT_SCREEN_STATE = "EVENT_SCREEN_STATE";
	String EVENT_SCROLL_TOP_REFRESH = "EVENT_SCROLL_TOP_REFRESH";
	/**
	 * Defined as EVENT_SCROLL_TOP_REFRESH. This differs from EVENT_SCROLL_TO_TOP, whose two
	 * aliases follow. SCROLL_TOP_EVENT further down has a literal of its own, so it matches
	 * neither group.
	 */
	String SCROLL_TOP_REFRESH = EVENT_SCROLL_TOP_REFRESH;
	String EVENT_SCROLL_TO_TOP = "EVENT_SCROLL_TO_TOP";
	String SCROLL_TO_TOP = EVENT_SCROLL_TO_TOP;
	/**
	 * SCROLL_TO_TOP and SCROLL_TO_TOP_EVENT both take EVENT_SCROLL_TO_TOP by name, giving three
	 * names for one value.
	 */
	String SCROLL_TO_TOP_EVENT = EVENT_SCROLL_TO_TOP;
	String EVENT_SINGLE = "EVENT_SINGLE";
	String EVENT_STRING_PAIR = "EVENT_STRING_PAIR";
	String EVENT_SUBSCRIBE_CHANGED = "EVENT_SUBSCRIBE_CHANGED";
	String EVENT_TEXT = "EVENT_TEXT";
	String EVENT_TRIPLE_COUNT = "EVENT_TRIPLE_COUNT";
	/**
	 * Holds the text of KEY_SHORTCUT, and the next two lines likewise repeat the text of
	 * KEY_NOTIFY_ID and KEY_PUSH_MESSAGE. Each EXTRA_ name and its KEY_ counterpart are one key.
	 * Because the literal is copied rather than referenced, both lines of each pair must be edited
	 * together.
	 */
	String EXTRA_LAUNCH_CODE = "KEY_SHORTCUT";
	String EXTRA_NOTIFICATION_CODE = "KEY_NOTIFY_ID";
	String EXTRA_PUSH_MESSAGE = "KEY_PUSH_MESSAGE";
	String EXTRA_SOURCE_TYPE = "EXTRA_SOURCE_TYPE";
	/**
	 * A third name for EVENT_FAVORITE_CHANGED, taken by name, so it equals FAVORITE_CHANGED as
	 * well.
	 */
	String FAV_STATE_CHANGED = EVENT_FAVORITE_CHANGED;
	String FEATURED_M_ITEM = "FEATURED_M_ITEM";
	String FEATURED_T_ITEM = "FEATURED_T_ITEM";
	String FEEDBACK = "FEEDBACK";
	String FIRST_AD_SHOW = "FIRST_AD_SHOW";
	String FIRST_AD_SKIP_KEY = "FIRST_AD_SKIP_KEY";
	String FIRST_LAUNCH_TIME = "FIRST_LAUNCH_TIME";
	/**
	 * Holds the same text as TAB1_MATCHED and KEY_RESOLUTION_DONE. All three names are one key,
	 * but none of them refers to another by name, so each literal must be kept equal by hand.
	 */
	String FLAG_PREF_KEY = "TAB1_MATCHED";
	String FLOAT_PLAY_STARTED = "FLOAT_PLAY_STARTED";
	String FREE_AD_COUNT = "FREE_AD_COUNT";
	String HAS_DOWNLOAD = "HAS_DOWNLOAD";
	String HEARTBEAT = "HEARTBEAT";
	String HISTORY_TIP = "HISTORY_TIP";
	String INTERSTITIAL_CLOSED_BYPASS_EVENT = "INTERSTITIAL_CLOSED_BYPASS_EVENT";
	String INTERSTITIAL_ENABLED = "INTERSTITIAL_ENABLED";
	String IPTV_PLAY_STARTED = "IPTV_PLAY_STARTED";
	String IS_VIP_USER = "IS_VIP_USER";
	String K2 = "K2";
	String KEY_ACCOUNT_VALUE = "KEY_ACCOUNT_VALUE";
	String KEY_ACTION_TYPE = "KEY_ACTION_TYPE";
	String KEY_AD_INTERVAL = "KEY_AD_INTERVAL";
	/**
	 * Defined as KEY_AD_INTERVAL. KEY_INTERVAL and KEY_INTER_AD_SECS are separate literals and do
	 * not share this value.
	 */
	String AD_INTERVAL_KEY = KEY_AD_INTERVAL;
	String KEY_AD_SHOWN = "KEY_AD_SHOWN";
	String KEY_AIRPLAY_INFO = "KEY_AIRPLAY_INFO";
	/**
	 * Repeats the text of TAB1_API, so the two names are one key. KEY_DP, KEY_IMG_URL,
	 * KEY_PLAN_CODE and KEY_RESOLUTION below follow the same pattern with TAB1_DP, TAB1_IMAGE,
	 * TAB1_STATE and TAB1_RESOLUTION.
	 */
	String KEY_API1 = "TAB1_API";
	String KEY_APP_LAUNCHED = "KEY_APP_LAUNCHED";
	String KEY_AUTO_RENEW = "KEY_AUTO_RENEW";
	String KEY_BACK_CHOICE = "KEY_BACK_CHOICE";
	String KEY_BACK_PROMO_COUNT = "KEY_BACK_PROMO_COUNT";
	String KEY_BIG_CARD_FIRST_ENTER = "KEY_BIG_CARD_FIRST_ENTER";
	String KEY_BIG_CARD_SHOWN = "KEY_BIG_CARD_SHOWN";
	String KEY_BIG_CARD_SHOW_DATE = "KEY_BIG_CARD_SHOW_DATE";
	String KEY_BOOT_TIME = "KEY_BOOT_TIME";
	String KEY_C1 = "KEY_C1";
	String KEY_C2 = "KEY_C2";
	String KEY_C3 = "KEY_C3";
	String KEY_CC_SWITCH = "KEY_CC_SWITCH";
	/**
	 * Defined as KEY_CC_SWITCH, so the two names are one value and follow any edit to it.
	 */
	String CC_SWITCH = KEY_CC_SWITCH;
	String KEY_CODE_GIFT = "KEY_CODE_GIFT";
	String KEY_COLLECT_RECORD_DATE = "KEY_COLLECT_RECORD_DATE";
	String KEY_COLLECT_RECORD_SHOW_TIME = "KEY_COLLECT_RECORD_SHOW_TIME";
	String KEY_COMMENT_BOX = "KEY_COMMENT_BOX";
	/**
	 * KEY_DAILY_COUNT_A and KEY_DAILY_COUNT_B are separate literals, so the two never share an
	 * entry.
	 */
	String KEY_DAILY_COUNT_A = "KEY_DAILY_COUNT_A";
	String KEY_DAILY_COUNT_B = "KEY_DAILY_COUNT_B";
	String KEY_DEEP_LINK_DATA = "KEY_DEEP_LINK_DATA";
	/**
	 * Its value is KEY_BIG_CARD_SHOWN's, not a literal of its own. Code that sets this name sets
	 * the same key as KEY_BIG_CARD_SHOWN, and it stays separate from KEY_DEEP_LINK_FLAG,
	 * KEY_DEEP_LINK_HANDLED and the other deep-link names around it.
	 */
	String KEY_DEEP_LINK_DONE = KEY_BIG_CARD_SHOWN;
	String KEY_DEEP_LINK_FLAG = "KEY_DEEP_LINK_FLAG";
	String KEY_DEEP_LINK_FLAG_VALUE = "KEY_DEEP_LINK_FLAG_VALUE";
	String KEY_DEEP_LINK_HANDLED = "KEY_DEEP_LINK_HANDLED";
	/**
	 * BUSINESS_MODE_ARG repeats this literal, so an edit here must be matched there or the two
	 * become separate keys.
	 */
	String KEY_DEEP_LINK_URI = "KEY_DEEP_LINK_URI";
	String KEY_DOWNLOAD_ADDED = "KEY_DOWNLOAD_ADDED";
	String KEY_DP = "TAB1_DP";
	String KEY_DRM_ID = "KEY_DRM_ID";
	String KEY_EXPLORE_COUNT = "KEY_EXPLORE_COUNT";
	String KEY_EXPLORE_SHOWN = "KEY_EXPLORE_SHOWN";
	String KEY_EXTRA_SUFFIX = "KEY_EXTRA_SUFFIX";
	String KEY_FAVORITE_ADDED = "KEY_FAVORITE_ADDED";
	String KEY_FAVORITE_SAVED = "KEY_FAVORITE_SAVED";
	/**
	 * Each _ALT name here, and for the second and third counts, is its own literal, distinct from
	 * the name without the suffix.
	 */
	String KEY_FIRST_COUNT = "KEY_FIRST_COUNT";
	String KEY_FIRST_COUNT_ALT = "KEY_FIRST_COUNT_ALT";
	String KEY_FIRST_DIALOG_SHOWN = "KEY_FIRST_DIALOG_SHOWN";
	String KEY_FIRST_LOGIN = "KEY_FIRST_LOGIN";
	String KEY_FIRST_TRIAL = "KEY_FIRST_TRIAL";
	String KEY_FOLLOW_DIALOG_SHOWN = "KEY_FOLLOW_DIALOG_SHOWN";
	String KEY_FROM = "KEY_FROM";
	String KEY_FROM_PARAMS = "KEY_FROM_PARAMS";
	String KEY_GO_PRIME = "KEY_GO_PRIME";
	String KEY_GUIDE_GIF = "KEY_GUIDE_GIF";
	String KEY_GUIDE_LINK = "KEY_GUIDE_LINK";
	String KEY_GUIDE_SHOWN_D2 = "KEY_GUIDE_SHOWN_D2";
	String KEY_GUIDE_SHOWN_GD = "KEY_GUIDE_SHOWN_GD";
	String KEY_HAS_FAVORITE = "KEY_HAS_FAVORITE";
	String KEY_HD_BUBBLE_CLICKED = "KEY_HD_BUBBLE_CLICKED";
	String KEY_HIDE_SECTION_TYPE_4 = "KEY_HIDE_SECTION_TYPE_4";
	String KEY_HIDE_SECTION_TYPE_41 = "KEY_HIDE_SECTION_TYPE_41";
	String KEY_HOME_CREATED = "KEY_HOME_CREATED";
	String KEY_HOME_OPENED = "KEY_HOME_OPENED";
	String KEY_HOME_STATE = "KEY_HOME_STATE";
	String KEY_IMG_URL = "TAB1_IMAGE";
	String KEY_INTERVAL = "KEY_INTERVAL";
	String KEY_INTER_AD_SECS = "KEY_INTER_AD_SECS";
	String KEY_JIANGE_DATA = "KEY_JIANGE_DATA";
	String KEY_K12 = "KEY_K12";
	String KEY_K13 = "KEY_K13";
	String KEY_K17 = "KEY_K17";
	String KEY_K3_TEXT = "KEY_K3_TEXT";
	String KEY_L1 = "KEY_L1";
	String KEY_L3 = "KEY_L3";
	String KEY_LANGUAGE = "KEY_LANGUAGE";
	String KEY_LAST_PUSH_TIME = "KEY_LAST_PUSH_TIME";
	String KEY_LAST_SHOWN = "KEY_LAST_SHOWN";
	String KEY_LATEST_UPDATE_TIME = "KEY_LATEST_UPDATE_TIME";
	String KEY_LOAD1 = "KEY_LOAD1";
	String KEY_LOAD2 = "KEY_LOAD2";
	String KEY_LOGIN_GUIDE_SWITCH = "KEY_LOGIN_GUIDE_SWITCH";
	String KEY_LOGIN_GUIDE_TIMES = "KEY_LOGIN_GUIDE_TIMES";
	String KEY_MEMBER = "KEY_MEMBER";
	String KEY_MESSAGE_CHECKED = "KEY_MESSAGE_CHECKED";
	String KEY_MODE = "KEY_MODE";
	/**
	 * Holds the same text as ADS_SWITCH, and PREF_MEMBER_FLAG takes this constant by name. Editing
	 * this literal moves PREF_MEMBER_FLAG with it but leaves ADS_SWITCH behind, while editing
	 * ADS_SWITCH separates it from both.
	 */
	String KEY_MOVIE_SWITCH = "ADS_SWITCH";
	String KEY_MSG_FLAG = "KEY_MSG_FLAG";
	String KEY_MSG_VISIBLE = "KEY_MSG_VISIBLE";
	String KEY_NAV_DOWNLOAD = "KEY_NAV_DOWNLOAD";
	String KEY_NAV_MSGBOX = "KEY_NAV_MSGBOX";
	String KEY_NAV_TYPE = "KEY_NAV_TYPE";
	String KEY_NEW_MESSAGE = "KEY_NEW_MESSAGE";
	String KEY_NOTICE_PENDING = "KEY_NOTICE_PENDING";
	/**
	 * EXTRA_NOTIFICATION_CODE repeats this text, so the two stay one key only while both literals
	 * match.
	 */
	String KEY_NOTIFY_ID = "KEY_NOTIFY_ID";
	String KEY_NOTIFY_PERMISSION = "KEY_NOTIFY_PERMISSION";
	String KEY_OPEN_LAST_TAB = "KEY_OPEN_LAST_TAB";
	String KEY_OPTION_ENABLED = "KEY_OPTION_ENABLED";
	String KEY_PAGE_NUM = "KEY_PAGE_NUM";
	String KEY_PAUSE_PLAYBACK = "KEY_PAUSE_PLAYBACK";
	String KEY_PLAN_CODE = "TAB1_STATE";
	String KEY_PLAN_DATA = "KEY_PLAN_DATA";
	String KEY_PLAYER_STOPPED_ONCE = "KEY_PLAYER_STOPPED_ONCE";
	String KEY_PRICE_DATA = "KEY_PRICE_DATA";
	String KEY_PRICE_STATUS = "KEY_PRICE_STATUS";
	String KEY_PRIVILEGED = "KEY_PRIVILEGED";
	/**
	 * Repeats the text of PRIZE_VIDEO_TIME, so KEY_PRIZE_TIME and PRIZE_VIDEO_TIME are one key
	 * that is kept equal only by hand.
	 */
	String KEY_PRIZE_TIME = "PRIZE_VIDEO_TIME";
	String KEY_PURCHASED = "KEY_PURCHASED";
	String KEY_PUSH_GUIDE_TIME = "KEY_PUSH_GUIDE_TIME";
	/**
	 * EXTRA_PUSH_MESSAGE carries the same literal, so both names address one key.
	 */
	String KEY_PUSH_MESSAGE = "KEY_PUSH_MESSAGE";
	String KEY_PUSH_TOKEN = "KEY_PUSH_TOKEN";
	String KEY_RECALL_DIALOG_TIME = "KEY_RECALL_DIALOG_TIME";
	String KEY_RED_POINT_LOCAL = "KEY_RED_POINT_LOCAL";
	String KEY_REFRESH_ME = "KEY_REFRESH_ME";
	String KEY_REGION_TAG = "KEY_REGION_TAG";
	String KEY_RELATED_WORDS = "KEY_RELATED_WORDS";
	String KEY_RESOLUTION = "TAB1_RESOLUTION";
	/**
	 * Carries the same literal as FLAG_PREF_KEY and TAB1_MATCHED, and is unrelated to
	 * KEY_VERIFIED_RESOLUTION, which has a value of its own.
	 */
	String KEY_RESOLUTION_DONE = "TAB1_MATCHED";
	String KEY_RESUB_DIALOG_TIME = "KEY_RESUB_DIALOG_TIME";
	String KEY_RESUME_FLAG = "KEY_RESUME_FLAG";
	String KEY_RESUME_SELECTION = "KEY_RESUME_SELECTION";
	String KEY_REWARD_CLAIMED = "KEY_REWARD_CLAIMED";
	String KEY_REWARD_URL = "KEY_REWARD_URL";
	String KEY_S1_LIST = "KEY_S1_LIST";
	String KEY_SAVED_PRODUCTS = "KEY_SAVED_PRODUCTS";
	String KEY_SAVED_VERSION = "KEY_SAVED_VERSION";
	String KEY_SDK_APP_ID = "KEY_SDK_APP_ID";
	String KEY_SEARCH_FROM_PAGE_NUM = "KEY_SEARCH_FROM_PAGE_NUM";
	String KEY_SEARCH_LIST = "KEY_SEARCH_LIST";
	String KEY_SEARCH_LIST_EXTRA = "KEY_SEARCH_LIST_EXTRA";
	String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
	String KEY_SEARCH_WORD = "KEY_SEARCH_WORD";
	String KEY_SECOND_COUNT = "KEY_SECOND_COUNT";
	String KEY_SECOND_COUNT_ALT = "KEY_SECOND_COUNT_ALT";
	String KEY_SENSOR = "KEY_SENSOR";
	String KEY_SHARE_LINKS = "KEY_SHARE_LINKS";
	String KEY_SHARE_TEXTS = "KEY_SHARE_TEXTS";
	/**
	 * Defined as KEY_K12, so this name follows that literal. It differs from KEY_K13 and KEY_K17.
	 */
	String KEY_SHELF_TYPE = KEY_K12;
	/**
	 * EXTRA_LAUNCH_CODE repeats this text, so an edit here must be repeated there.
	 */
	String KEY_SHORTCUT = "KEY_SHORTCUT";
	String KEY_SHORT_NEW_ID = "KEY_SHORT_NEW_ID";
	String KEY_SHORT_READ = "KEY_SHORT_READ";
	String KEY_SHORT_RED_FLAG = "KEY_SHORT_RED_FLAG";
	String KEY_SHOW777_COUNT = "KEY_SHOW777_COUNT";
	String KEY_SHOW_BADGE = "KEY_SHOW_BADGE";
	String KEY_SHOW_DOUBLE_BILL = "KEY_SHOW_DOUBLE_BILL";
	String KEY_SHOW_LOGIN_DIALOG = "KEY_SHOW_LOGIN_DIALOG";
	String KEY_SHOW_POP = "KEY_SHOW_POP";
	String KEY_SHOW_PROMO = "KEY_SHOW_PROMO";
	/**
	 * A literal of its own, so it matches neither the hide nor the close quick-controls values.
	 */
	String KEY_SHOW_QUICK_CONTROLS = "KEY_SHOW_QUICK_CONTROLS";
	String KEY_SHOW_RECRUIT_TESTER = "KEY_SHOW_RECRUIT_TESTER";
	String KEY_SKIP_FLAG = "KEY_SKIP_FLAG";
	String KEY_SOURCE_VALUE = "KEY_SOURCE_VALUE";
	String KEY_STAY_STATUS_SHOWN = "KEY_STAY_STATUS_SHOWN";
	String KEY_STORED_KEY = "KEY_STORED_KEY";
	String KEY_STORED_TOKEN = "KEY_STORED_TOKEN";
	String KEY_SUBSCRIBED = "KEY_SUBSCRIBED";
	String KEY_SUPPORT_URL = "KEY_SUPPORT_URL";
	String KEY_SWITCH_ENABLED = "KEY_SWITCH_ENABLED";
	/**
	 * Repeats the text of TAB5_SWITCH, and the next line repeats TAB9_TT_SWITCH. Each KEY_TAB name
	 * and its TAB counterpart are one key.
	 */
	String KEY_TAB5_STATE = "TAB5_SWITCH";
	String KEY_TAB9_STATE = "TAB9_TT_SWITCH";
	String KEY_TAB_INDEX = "KEY_TAB_INDEX";
	String KEY_TAB_MORDER = "KEY_TAB_MORDER";
	String KEY_TAB_TORDER = "KEY_TAB_TORDER";
	String KEY_THIRD_COUNT = "KEY_THIRD_COUNT";
	String KEY_THIRD_COUNT_ALT = "KEY_THIRD_COUNT_ALT";
	String KEY_THREAD_COUNT = "KEY_THREAD_COUNT";
	String KEY_TIMEOUT_FLAG = "KEY_TIMEOUT_FLAG";
	String KEY_TIME_ZONE = "KEY_TIME_ZONE";
	String KEY_TIME_ZONE_UTC = "KEY_TIME_ZONE_UTC";
	String KEY_TOOLS_DIALOG_COUNT = "KEY_TOOLS_DIALOG_COUNT";
	String KEY_TOOLS_EXTRA = "KEY_TOOLS_EXTRA";
	String KEY_TOOLS_TRIAL = "KEY_TOOLS_TRIAL";
	String KEY_TRACK_SOURCE = "KEY_TRACK_SOURCE";
	String KEY_TRAILER_SUBSCRIBED = "KEY_TRAILER_SUBSCRIBED";
	String KEY_TRENDING_TYPE = "KEY_TRENDING_TYPE";
	String KEY_TRIAL_DATA = "KEY_TRIAL_DATA";
	String KEY_TRIAL_DAYS = "KEY_TRIAL_DAYS";
	String KEY_UID = "KEY_UID";
	String KEY_UNLOCKED = "KEY_UNLOCKED";
	String KEY_UNLOCKED_PREFIX = "KEY_UNLOCKED_PREFIX";
	String KEY_UNLOCKED_TV_PREFIX = "KEY_UNLOCKED_TV_PREFIX";
	String KEY_UNLOCK_PRIMARY = "KEY_UNLOCK_PRIMARY";
	String KEY_UNLOCK_SECONDARY = "KEY_UNLOCK_SECONDARY";
	String KEY_UNLOCK_SOURCE = "KEY_UNLOCK_SOURCE";
	String KEY_UNSUB_DIALOG = "KEY_UNSUB_DIALOG";
	String KEY_UNSUB_TRIGGER = "KEY_UNSUB_TRIGGER";
	String KEY_VERIFIED = "KEY_VERIFIED";
	String KEY_VERIFIED_RESOLUTION = "KEY_VERIFIED_RESOLUTION";
	String KEY_VIP = "KEY_VIP";
	String KEY_VIP_GUIDE = "KEY_VIP_GUIDE";
	String KEY_WATERMARK_URL = "KEY_WATERMARK_URL";
	String KEY_WORD = "KEY_WORD";
	String LABEL = "LABEL";
	String LAST_MOVIE_PUSH = "LAST_MOVIE_PUSH";
	String LAST_RESUME_PUSH_ID = "LAST_RESUME_PUSH_ID";
	String LAST_TV_PUSH = "LAST_TV_PUSH";
	String LAST_VISIT_KEY = "LAST_VISIT_KEY";
	String LIST_LIMIT = "LIST_LIMIT";
	String LOCK_KEY_PREFIX = "LOCK_KEY_PREFIX";
	String LOGIN = "LOGIN";
	/**
	 * LOGIN, LOGIN_DONE, LOGIN_FINISHED and LOGIN_GUIDE_KEY are four separate literals. None of
	 * them matches another, despite the similar names.
	 */
	String LOGIN_DONE = "LOGIN_DONE";
	String LOGIN_FINISHED = "LOGIN_FINISHED";
	String LOGIN_GUIDE_KEY = "LOGIN_GUIDE_KEY";
	String MESSAGE = "MESSAGE";
	String MORE_CLICK_EVENT = "MORE_CLICK_EVENT";
	String MOVIE_PUSH = "MOVIE_PUSH";
	String NAME_LIST_KEY = "NAME_LIST_KEY";
	String NAME_VALUE = "NAME_VALUE";
	String NETWORK_STATE = "NETWORK_STATE";
	String NOTE = "NOTE";
	String NO_ADS_USER = "NO_ADS_USER";
	String PAGE_LIMIT = "PAGE_LIMIT";
	String PLAYER_RESTORED = "PLAYER_RESTORED";
	String PLAYER_RESTORED_PAUSED = "PLAYER_RESTORED_PAUSED";
	String PLAYER_RETURNED = "PLAYER_RETURNED";
	/**
	 * Defined as ADD_TO_HISTORY, the same value EVENT_CHANNEL_SELECTED takes.
	 */
	String PLAY_CHANGED = ADD_TO_HISTORY;
	String PLAY_DETAIL = "PLAY_DETAIL";
	String PLAY_EVENT = "PLAY_EVENT";
	/**
	 * Defined as CHANNEL_PLAYED, the same value as EVENT_CHANNEL_PLAY.
	 */
	String PLAY_STATE_CHANGED = CHANNEL_PLAYED;
	String POINT_COUNT = "POINT_COUNT";
	String POINT_LAST_NETWORK = "POINT_LAST_NETWORK";
	String POINT_LAST_TIME = "POINT_LAST_TIME";
	String POINT_LAST_TYPE = "POINT_LAST_TYPE";
	String PREF_CHANNEL = "PREF_CHANNEL";
	String PREF_FLAG_KEY = "PREF_FLAG_KEY";
	String PREF_FLAG_KEY_B = "PREF_FLAG_KEY_B";
	String PREF_HIDE_TYPE_4 = "PREF_HIDE_TYPE_4";
	String PREF_HIDE_TYPE_41 = "PREF_HIDE_TYPE_41";
	String PREF_IMU = "PREF_IMU";
	String PREF_LINK_URL = "PREF_LINK_URL";
	/**
	 * Takes KEY_MOVIE_SWITCH by name, so its value is the text that KEY_MOVIE_SWITCH repeats from
	 * ADS_SWITCH. Three names therefore share one key.
	 */
	String PREF_MEMBER_FLAG = KEY_MOVIE_SWITCH;
	String PREF_MESSAGE_READ_FLAG = "PREF_MESSAGE_READ_FLAG";
	String PREF_MESSAGE_SHOWN = "PREF_MESSAGE_SHOWN";
	String PREF_SKIP_TYPE4 = "PREF_SKIP_TYPE4";
	String PREF_TOPIC_COLLECTED = "PREF_TOPIC_COLLECTED";
	/**
	 * KEY_PRIZE_TIME repeats this text rather than naming this field.
	 */
	String PRIZE_VIDEO_TIME = "PRIZE_VIDEO_TIME";
	String PROGRESS = "PROGRESS";
	String PROMO_SHOW_COUNT_KEY = "PROMO_SHOW_COUNT_KEY";
	String PURCHASE = "PURCHASE";
	String PURCHASE_DIALOG_SHOWN_AT = "PURCHASE_DIALOG_SHOWN_AT";
	String RECOMMEND_TAB_INDEX = "RECOMMEND_TAB_INDEX";
	String RECORD = "RECORD";
	String RED_DOT = "RED_DOT";
	String SAVED_FLAG_KEY = "SAVED_FLAG_KEY";
	/**
	 * A literal of its own, unlike the scroll names that refer to EVENT_SCROLL_TO_TOP or
	 * EVENT_SCROLL_TOP_REFRESH.
	 */
	String SCROLL_TOP_EVENT = "SCROLL_TOP_EVENT";
	String SEARCH = "SEARCH";
	String SEARCH_HISTORY_KEY = "SEARCH_HISTORY_KEY";
	String SEARCH_LIMIT = "SEARCH_LIMIT";
	String SEEN_DATES_KEY = "SEEN_DATES_KEY";
	String SHARE_INFO = "SHARE_INFO";
	String SHOW_CHOICE_DIALOG = "SHOW_CHOICE_DIALOG";
	String SIMPLE_EVENT = "SIMPLE_EVENT";
	/**
	 * A String constant holding its own name. It has no link to the int DEFAULT_SIZE at the top of
	 * the interface.
	 */
	String SIZE = "SIZE";
	String SOURCE_TARGET = "SOURCE_TARGET";
	String SPLASH_IMAGE_STATUS = "SPLASH_IMAGE_STATUS";
	String SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL";
	String STATUS = "STATUS";
	String STATUS_CODE = "STATUS_CODE";
	String SUBSCRIBE_EVENT = "SUBSCRIBE_EVENT";
	String SUBSCRIPTION_UPDATED = "SUBSCRIPTION_UPDATED";
	String SUBTITLE_LANGUAGE = "SUBTITLE_LANGUAGE";
	/**
	 * The TAB1_, TAB5_ and TAB9_ literals here are each repeated by a KEY_ constant above. Editing
	 * one side of a pair without the other gives two separate keys where readers expect one.
	 */
	String TAB1_API = "TAB1_API";
	String TAB1_DP = "TAB1_DP";
	String TAB1_IMAGE = "TAB1_IMAGE";
	/**
	 * Shared by FLAG_PREF_KEY and KEY_RESOLUTION_DONE through repeated literals, so this text
	 * appears three times in the interface.
	 */
	String TAB1_MATCHED = "TAB1_MATCHED";
	String TAB1_MSG = "TAB1_MSG";
	String TAB1_RESOLUTION = "TAB1_RESOLUTION";
	String TAB1_STATE = "TAB1_STATE";
	String TAB5_SWITCH = "TAB5_SWITCH";
	String TAB9_TT_SWITCH = "TAB9_TT_SWITCH";
	String TAG_VALUE = "TAG_VALUE";
	String TICK = "TICK";
	String TV_PUSH = "TV_PUSH";
	String UNLOCK_DONE_EVENT = "UNLOCK_DONE_EVENT";
	String UNLOCK_EPS_ID_PREFIX = "UNLOCK_EPS_ID_PREFIX";
	String UNLOCK_EVENT = "UNLOCK_EVENT";
	String UNLOCK_LOG_KEY = "UNLOCK_LOG_KEY";
	String USER_ID_KEY = "USER_ID_KEY";
	String USER_REWARDED_EVENT = "USER_REWARDED_EVENT";
	String V = "V";
	String VIEW = "VIEW";
	String VIP_DIALOG_STATE = "VIP_DIALOG_STATE";
	String VIP_PRICE = "VIP_PRICE";
	String VISIT_COUNT_KEY = "VISIT_COUNT_KEY";
	String X1 = "X1";
	String Y1 = "Y1";
	String dailyDateKey = "dailyDateKey";
	String e1 = "e1";
	/**
	 * Despite the encoded prefix, this field and the encoded names below are plain literals like
	 * the rest of this group. They are unrelated to the encodedStringNNN fields and can be read
	 * without initializing the interface.
	 */
	String encodedPlayStop = "encodedPlayStop";
	String encodedPurchase = "encodedPurchase";
	String encodedStringAltEvent = "encodedStringAltEvent";
	String encodedStringPairEvent = "encodedStringPairEvent";
	String encodedStringPairEventAlt = "encodedStringPairEventAlt";
	String encodedStringSingleEvent = "encodedStringSingleEvent";
	String encodedStringStateEvent = "encodedStringStateEvent";
	String flagKeyOne = "flagKeyOne";
	String flagKeyTwo = "flagKeyTwo";
	String gifUrlKey = "gifUrlKey";
	String l3 = "l3";
	String m3 = "m3";
	String o3 = "o3";
	String planCacheKey = "planCacheKey";
	String prefKey = "prefKey";
	String prefStateKey = "prefStateKey";
	String priceCacheKey = "priceCacheKey";
	String promoFlagKey = "promoFlagKey";
	String promoListKey = "promoListKey";
	String purchaseCacheKey = "purchaseCacheKey";
	/**
	 * s2ListKey through x2ListKey are separate literals, so no two of them share a key.
	 */
	String s2ListKey = "s2ListKey";
	String savedAccountKey = "savedAccountKey";
	String secondaryAccountKey = "secondaryAccountKey";
	String stringKeyA = "stringKeyA";
	String stringKeyB = "stringKeyB";
	String stringKeyBackTools = "stringKeyBackTools";
	String t2ListKey = "t2ListKey";
	String tbuEvent = "tbuEvent";
	String toggleKey = "toggleKey";
	String u2ListKey = "u2ListKey";
	String u3 = "u3";
	String unusedKey = "unusedKey";
	String v2ListKey = "v2ListKey";
	String w2ListKey = "w2ListKey";
	String x2ListKey = "x2ListKey";
}
