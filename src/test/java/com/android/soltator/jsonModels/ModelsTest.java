/*
 * Parses hand-written API JSON into the model classes with a plain Gson and checks the parsed
 * values field by field. The tests cover fields inherited from base classes, nested objects and
 * lists, and what getters return for parts absent from the JSON. One test checks Label equality
 * through a HashSet.
 */
package com.android.soltator.jsonModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.HashSet;

import org.junit.Test;

/** Job 9: the API's JSON parses into the models, through inherited and nested fields. */
public class ModelsTest {

	private final Gson gson = new Gson();

	private <T> T parse(String json, Class<T> type) {
		// Lets the JSON be written with single quotes inside Java strings; as a result, no test
		// value can contain an apostrophe.
		return gson.fromJson(json.replace('\'', '"'), type);
	}

	@Test
	public void userParsesWithItsBaseFieldsAndEmptyDefaults() {
		// Covers base-class fields (id, alias, names, image) together with fields of the extended
		// user in one document.
		UserExtended user = parse("{'id':42,'alias':'anna','first_name':'Anna','last_name':'Berg',"
				+ "'image':{'location':'//img/u42.jpg'},'is_featured':true,'followers_count':5,"
				+ "'following_count':6,'ratings_count':7,'email':'a@b.dk','visibility':'authorized',"
				+ "'address':{'city':'Aarhus'},'error':{'code':1}}", UserExtended.class);

		assertEquals(42, user.getId());
		assertEquals("anna", user.getAlias());
		assertEquals("Anna", user.getFirstName());
		assertEquals("Berg", user.getLastName());
		assertEquals("//img/u42.jpg", user.getImage().getLocation());
		assertTrue(user.isFeatured());
		assertEquals(5, user.getFollowersCount());
		assertEquals(6, user.getFollowingCount());
		assertEquals(7, user.getRatingsCount());
		assertEquals("a@b.dk", user.getEmail());
		// The lowercase JSON value "authorized" must map to the AUTHORIZED constant.
		assertEquals(UserExtended.Visibility.AUTHORIZED, user.getVisibility());
		assertNotNull(user.getError());
		assertTrue(user.toString().contains("alias=anna"));

		// absent parts come back as stored empty objects
		assertNotNull(user.getExternalAccounts().getFacebook());
		assertNotNull(user.getBackgroundImage());
		assertNotNull(user.getRelationship());
		// The same instance comes back on each call, so the getter keeps the empty object it
		// creates.
		assertTrue(user.getAddress() == user.getAddress());

		// Empty JSON: address and error still come back non-null, while image stays null and
		// visibility falls back to UNKNOWN.
		UserExtended empty = parse("{}", UserExtended.class);
		assertNotNull(empty.getAddress());
		assertNotNull(empty.getError());
		assertNull(empty.getImage());
		assertEquals(UserExtended.Visibility.UNKNOWN, empty.getVisibility());
	}

	@Test
	public void labelsWithOneVintageAreOneInAHashSet() {
		Labels labels = parse("{'labels':[{'vintage_id':'7','type':1},{'vintage_id':'7','type':2},"
				+ "{'vintage_id':'8','type':1}]}", Labels.class);
		// The three labels share two vintage ids (7 and 8), so a set size of 2 means labels that
		// differ only in type count as equal.
		assertEquals(2, new HashSet<Label>(labels.getLabels()).size());
	}

	@Test
	public void vintageAndWinePricesParse() {
		VintageDetails vintage = parse("{'id':9,'year':'2015','description':'Dry',"
				+ "'prices_average':{'amount':'12.50','currency':'EUR'},"
				+ "'verified_price':[{'amount':'10','currency':'DKK','bottle_type_id':1,'bottle_quantity':6}],"
				+ "'ranking':{},'ratings_distribution':{}}", VintageDetails.class);

		assertEquals(9, vintage.getId());
		assertEquals("2015", vintage.getYear());
		assertEquals("Dry", vintage.getDescription());
		// Amounts stay strings, so "12.50" keeps its trailing zero.
		assertEquals("12.50", vintage.getPrices_average().getAmount());
		assertEquals("EUR", vintage.getPrices_average().getCurrency());
		assertEquals(1, vintage.getVerified_price().size());
		assertEquals("DKK", vintage.getVerified_price().get(0).getCurrency());
		assertEquals(6, vintage.getVerified_price().get(0).getBottle_quantity());
		// Empty JSON objects still give non-null distribution and ranking, and missing
		// expert_reviews and drinking_window come back as an empty list and an object.
		assertNotNull(vintage.getRatings_distribution());
		assertNotNull(vintage.getRanking());
		assertTrue(vintage.getExpert_reviews().isEmpty());
		assertNotNull(vintage.getDrinking_window());

		Wine wine = parse("{'wine_name':'Rioja','avg_price':{'amount':'99','currency':'SEK'}}", Wine.class);
		assertEquals("Rioja", wine.getWineName());
		assertEquals("99", wine.getAvgPrice().getAmount());
		// A wine without avg_price still returns a price object whose amount is "", not null.
		assertEquals("", parse("{}", Wine.class).getAvgPrice().getAmount());
	}

	@Test
	public void countryWineriesRankingsAndAuthorsParse() {
		Country country = parse("{'code':'es','name':'Spain','currency':{},"
				+ "'featured_wineries':[{'id':3,'name':'Bodega','statistics':{'ratings_count':11}}]}",
				Country.class);
		CountryWinery winery = country.getFeaturedWineries().get(0);
		assertEquals(3, winery.getId());
		assertEquals("Bodega", winery.getName());
		assertEquals(11, winery.getStatistics().getRatingsCount());
		// toString is expected to list fields as name=value.
		assertTrue(winery.toString().contains("name=Bodega"));
		assertNotNull(country.getCurrency());
		assertNotNull(country.getLargestRegion());

		// JSON keys "country" and "friends" map to getWineStyleCountry and getWineStyleFriends;
		// the two empty ranking objects still count in the list.
		WineStyleRanking ranking = parse("{'country':{},'friends':{'description':'Top 3','rankings':[{},{}]}}",
				WineStyleRanking.class);
		assertEquals("Top 3", ranking.getWineStyleFriends().getDescription());
		assertEquals(2, ranking.getWineStyleFriends().getRankings().size());
		assertNotNull(ranking.getWineStyleCountry());

		TopLists list = parse("{'id':1,'name':'Best','author':{'id':8,'alias':'critic'}}", TopLists.class);
		assertEquals("critic", list.getAuthor().getAlias());
		// A list without an author still returns one, with isFeatured false.
		assertFalse(parse("{}", TopLists.class).getAuthor().isFeatured());
	}
}
