package com.evnenex.dol.util;

public interface EncodedStringConstants {

	int DEFAULT_SIZE = 8;

	static final String encodedString001 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString002 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString003 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString004 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString005 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString006 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString007 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString008 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString009 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString010 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString011 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString012 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString013 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString014 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString015 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString016 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString017 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString018 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString019 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString020 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString021 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString022 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString023 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString024 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString025 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString026 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString027 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString028 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString029 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString030 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString031 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString032 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString033 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString034 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString035 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString036 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString037 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString038 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString039 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString040 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString041 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString042 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString043 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString044 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString045 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString046 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString047 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString048 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString049 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString050 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString051 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString052 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString053 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString054 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString055 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString056 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString057 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString058 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString059 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString060 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString061 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString062 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString063 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString064 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString065 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString066 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString067 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString068 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString069 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString070 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString071 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString072 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString073 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString074 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString075 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString076 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString077 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString078 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString079 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString080 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString081 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString082 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString083 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString084 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString085 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString086 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString087 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString088 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString089 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString090 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString091 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString092 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString093 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString094 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString095 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString096 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString097 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString098 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString099 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString100 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString101 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString102 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString103 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString104 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString105 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString106 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString107 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString108 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString109 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString110 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString111 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString112 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString113 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString114 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString115 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString116 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString117 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString118 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString119 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString120 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString121 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString122 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString123 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString124 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString125 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString126 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString127 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString128 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString129 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString130 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString131 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString132 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString133 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString134 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString135 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString136 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString137 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString138 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString139 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString140 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString141 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString142 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString143 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString144 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString145 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString146 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString147 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString148 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString149 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString150 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString151 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString152 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString153 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString154 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString155 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString156 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString157 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString158 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString159 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString160 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString161 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString162 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString163 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString164 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString165 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString166 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString167 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString168 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString169 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString170 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString171 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString172 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString173 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString174 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString175 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString176 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString177 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString178 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString179 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString180 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString181 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString182 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString183 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString184 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString185 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString186 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString187 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString188 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString189 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString190 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString191 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString192 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString193 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString194 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString195 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString196 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString197 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString198 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString199 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString200 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString201 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString202 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString203 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString204 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString205 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString206 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString207 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString208 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString209 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString210 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString211 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString212 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString213 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString214 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString215 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString216 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString217 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString218 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString219 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString220 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString221 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString222 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString223 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString224 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString225 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString226 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString227 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString228 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString229 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString230 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString231 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString232 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString233 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString234 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString235 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString236 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString237 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString238 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString239 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString240 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString241 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString242 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString243 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString244 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString245 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString246 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString247 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString248 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString249 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString250 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString251 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString252 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString253 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString254 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString255 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString256 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString257 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString258 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString259 = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	static final String encodedString260 = StringDecoder.decode(
			new byte[] {}, new byte[] {});
}
