/*
 * Holds a fixed table of daily event types, each pairing an integer code with an icon drawable, a
 * selected-state icon drawable and a color resource. getAll builds the table once on first use and
 * then returns that same list. findByCode scans the list for a code and falls back to the code 5
 * entry when nothing matches. In every entry the selected icon is the same drawable as the normal
 * icon.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import br.com.eem.indeedenglish.R;

import java.util.ArrayList;
import java.util.List;

public class DailyEventType{

	private int code;
	private int iconResId;
	private int selectedIconResId;
	private int colorResId;
	/**
	 * Shared cache of the table. It is null until the first getAll call, then holds the list built
	 * by buildAll, and getAll hands out that same instance on every later call.
	 */
	private static List<DailyEventType> allTypes;

	/**
	 * Scans the list in order. Codes in the table are unique, so at most one entry can match. For
	 * a code that is absent, such as 9, 10, 26 or 27, the loop finds nothing and the method calls
	 * itself once with 5. Since 5 is in the table, that second call returns without recursing
	 * again.
	 */
	public static DailyEventType findByCode(int code){

		for(DailyEventType type: getAll()){
			if(type.getCode() == code)
				return type;
		}

        // Unknown codes fall back to type 5
        return findByCode(5);

	}

	/**
	 * Private, so the only instances are the ones buildAll creates.
	 */
	private DailyEventType(int code, int iconResId, int selectedIconResId, int colorResId){
		this.code = code;
		this.iconResId = iconResId;
		this.selectedIconResId = selectedIconResId;
		this.colorResId = colorResId;
	}

	public static List<DailyEventType> getAll(){
		if(allTypes == null){
			allTypes = buildAll();
		}
		return allTypes;
	}

	/**
	 * Entries are not in code order (23 and 24 come before 19 to 22), which does not matter here
	 * because lookup is by exact code. Several codes share the same icon and color, for example 8,
	 * 13, 14 and 15.
	 */
	private static List<DailyEventType> buildAll() {
		List<DailyEventType> dailyEventTypes = new ArrayList<>();
		dailyEventTypes.add(new DailyEventType(1, R.drawable.ic_alimentacao, R.drawable.ic_alimentacao, R.color.color_alimentation));
		dailyEventTypes.add(new DailyEventType(2, R.drawable.ic_banheiro, R.drawable.ic_banheiro, R.color.color_physiology));
		dailyEventTypes.add(new DailyEventType(3, R.drawable.ic_foto, R.drawable.ic_foto, R.color.color_photo));
		dailyEventTypes.add(new DailyEventType(4, R.drawable.ic_sono, R.drawable.ic_sono, R.color.color_sleeping));
		dailyEventTypes.add(new DailyEventType(5, R.drawable.ic_comunicado, R.drawable.ic_comunicado, R.color.color_comunication));
		dailyEventTypes.add(new DailyEventType(6, R.drawable.ic_comunicado, R.drawable.ic_comunicado, R.color.color_chat_log));
		dailyEventTypes.add(new DailyEventType(7, R.drawable.ic_medicacao, R.drawable.ic_medicacao, R.color.color_medication));
		dailyEventTypes.add(new DailyEventType(8, R.drawable.ic_evento, R.drawable.ic_evento, R.color.color_evento));
		dailyEventTypes.add(new DailyEventType(11, R.drawable.ic_presenca, R.drawable.ic_presenca, R.color.color_presenca));
		dailyEventTypes.add(new DailyEventType(12, R.drawable.ic_presenca, R.drawable.ic_presenca, R.color.color_ausencia));
		dailyEventTypes.add(new DailyEventType(13, R.drawable.ic_evento, R.drawable.ic_evento, R.color.color_evento));
		dailyEventTypes.add(new DailyEventType(14, R.drawable.ic_evento, R.drawable.ic_evento, R.color.color_evento));
		dailyEventTypes.add(new DailyEventType(15, R.drawable.ic_evento, R.drawable.ic_evento, R.color.color_evento));
		dailyEventTypes.add(new DailyEventType(16, R.drawable.ic_relatorio, R.drawable.ic_relatorio, R.color.color_comunication));
		dailyEventTypes.add(new DailyEventType(17, R.drawable.ic_relatorio, R.drawable.ic_relatorio, R.color.color_comunication));
		dailyEventTypes.add(new DailyEventType(18, R.drawable.ic_noticias, R.drawable.ic_noticias, R.color.color_noticias));
		dailyEventTypes.add(new DailyEventType(23, R.drawable.ic_banho, R.drawable.ic_banho, R.color.color_banho));
		dailyEventTypes.add(new DailyEventType(24, R.drawable.ic_banho_sol, R.drawable.ic_banho_sol, R.color.color_banho_sol));
		dailyEventTypes.add(new DailyEventType(21, R.drawable.ic_entrada, R.drawable.ic_entrada, R.color.color_chegada));
		dailyEventTypes.add(new DailyEventType(22, R.drawable.ic_saida, R.drawable.ic_saida, R.color.color_saida));
		dailyEventTypes.add(new DailyEventType(19, R.drawable.ic_ocorrencia, R.drawable.ic_ocorrencia, R.color.color_ocorrencia));
		dailyEventTypes.add(new DailyEventType(20, R.drawable.ic_portifolio, R.drawable.ic_portifolio, R.color.color_portfolio));
		dailyEventTypes.add(new DailyEventType(25, R.drawable.ic_atividade, R.drawable.ic_atividade, R.color.color_portfolio));
		dailyEventTypes.add(new DailyEventType(28, R.drawable.ic_enquete, R.drawable.ic_enquete, R.color.color_portfolio));
		dailyEventTypes.add(new DailyEventType(29, R.drawable.ic_act_video_white_24dp, R.drawable.ic_act_video_white_24dp, R.color.color_portfolio));
		return dailyEventTypes;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getColorResId() {
		return colorResId;
	}

	public int getSelectedIconResId() {
		return selectedIconResId;
	}

	public int getCode() {
		return code;
	}
}
