/*
 * Fills the NewsSource table with a fixed catalogue of news feeds by running one hard-coded SQL
 * INSERT per feed against the SQLiteDatabase it is given. The one static method reads the clock
 * once and splices that value into every statement as updateTime. It then sends the statements one
 * after another through execSQL, so the order below is the order in which rows are written.
 * Nothing is read back, returned or checked beforehand, so the state of the table and its
 * constraints decide whether each insert succeeds. Every row is written with enabled set to 1 and
 * an empty logoUrl.
 */
package com.dorlatra.papers.android.data.sources;

import android.database.sqlite.SQLiteDatabase;

/**
 * Declares no fields, so instances hold nothing. The seeding method is static and is called on the
 * class itself.
 */
public class NewsSourceSeeder {
    /**
     * Writes the rows into db in place and returns nothing, so db must be open and writable.
     * execSQL throws SQLException when a statement fails, and this method opens no transaction of
     * its own. A failure partway therefore leaves the earlier rows in the table, unless the caller
     * has a transaction open, in which case rolling it back removes them all. A second call
     * repeats every sourceId, and since nothing checks for existing rows, the table's key
     * constraints decide whether that throws or stores duplicates. A null db throws
     * NullPointerException at the first execSQL.
     */
    public static void populateNewsSources(SQLiteDatabase db) {
        // The clock is read only once, so every row gets the identical updateTime, in milliseconds
        // since the Unix epoch as System.currentTimeMillis returns it. Reading the clock inside
        // each statement would instead spread the rows over several milliseconds. The long is
        // written as a bare integer literal, which fits SQLite's 64-bit INTEGER and needs no
        // quotes. final only stops reassignment within one call, so each later call stamps its
        // rows with a newer time.
        final long now = System.currentTimeMillis();
        // Every statement names its six columns explicitly, so the VALUES order (sourceId,
        // updateTime, name, homepageUrl, logoUrl, enabled) must match that column list, not the
        // table's declared column order. Java concatenation writes now as decimal text: with now
        // equal to 5000, this statement reaches SQLite as VALUES (12,5000, followed by the two
        // quoted texts, then '' and 1. The '' is an empty text literal, which SQL keeps distinct
        // from NULL.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (12," + now + ",'Il Gazzettino','http://www.ilgazzettino.it/','',1)");
        // Rows are not written in sourceId order: id 5 comes after id 12, and the ids keep jumping
        // further down. Any query or code that needs the sources in id order has to sort by
        // sourceId instead of relying on insertion order.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (5," + now + ",'La Stampa','http://www.lastampa.it/','',1)");
        // Ids 6 to 15 in this run skip 8, 10, 12 and 14. Id 12 is the row above, 10 and 14 come a
        // little lower among the rows with section labels, and 8 is written near the end. Before
        // reusing an id, search the whole method for it, because neighbouring ids can be far apart
        // here.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (6," + now + ",'Il Post','http://www.ilpost.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (7," + now + ",'MultiPlayer','http://multiplayer.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (9," + now + ",'Il Fatto Quotidiano','http://www.ilfattoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (11," + now + ",'Il Messaggero','http://www.ilmessaggero.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (13," + now + ",'Tuttosport','http://www.tuttosport.com/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (15," + now + ",'Wired','http://www.wired.it/','',1)");
        // The apostrophe inside this name is written as two single quotes, the SQL way of putting
        // a quote inside a quoted literal, and SQLite stores a single apostrophe. The values are
        // spliced into the statement text rather than bound as arguments. An undoubled quote would
        // therefore end the literal early and make execSQL throw a syntax error, so any new name
        // containing an apostrophe needs the same doubling.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (16," + now + ",'Tom''s Hardware','http://www.tomshw.it/','',1)");
        // This is the first name made of a publisher label and a section label joined by a double
        // colon. Later rows add a sub-level after the » sign. The whole string goes into the
        // single name column and is not split here, so anything that reads the parts has to parse
        // these exact separators. This row's homepageUrl is shared by ids 278 to 308 at the end of
        // the method.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (17," + now + ",'Corriere dello Sport::News Principali','http://www.corrieredellosport.it/','',1)");
        // Ids 18 to 32 follow in ascending order from here, except for 19 and 21. Those two are
        // written a few rows below, with section labels.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (18," + now + ",'Punto Informatico','http://punto-informatico.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (20," + now + ",'Il Sole 24 Ore','http://www.ilsole24ore.com/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (22," + now + ",'Lega Nerd','http://leganerd.com/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (23," + now + ",'Webnews','http://www.webnews.it/','',1)");
        // homepageUrl is stored exactly as written. Some values, such as those of ids 24 and 31,
        // point to a path below the site root rather than to a bare host, so code reading the
        // column cannot assume it holds only a domain.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (24," + now + ",'Avvenire','http://www.avvenire.it/Pagine/home.aspx','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (25," + now + ",'Leggo','http://www.leggo.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (26," + now + ",'La Gazzetta del Mezzogiorno','http://www.lagazzettadelmezzogiorno.it/','',1)");
        // Besides the doubled apostrophe, this name contains an accented letter. Java string
        // literals are Unicode and SQLite stores text in the database encoding, so the letter is
        // read back through a cursor unchanged. The same holds for the » sign used further down
        // and for the accented word in the name of id 71.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (27," + now + ",'L''Unità','http://www.unita.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (28," + now + ",'Wall Street Italia','http://www.wallstreetitalia.com/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (29," + now + ",'Linkiesta','http://www.linkiesta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (30," + now + ",'Il Tempo','http://www.iltempo.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (31," + now + ",'Tribuna di Treviso','http://tribunatreviso.gelocal.it/treviso','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (32," + now + ",'Tiscali.it','http://www.tiscali.it/','',1)");
        // Id 4 is written after 32 and before 10, where rows with section labels start taking low
        // ids out of order. Ids 33, 70 and 186 are never inserted anywhere in the method. With
        // those three gaps, the highest id, 308, comes with 305 rows in all, one per statement,
        // and no id is written twice.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (4," + now + ",'Il Giornale::News Principali','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (10," + now + ",'La Gazzetta dello Sport::News Principali','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (14," + now + ",'Il Mattino::News Principali','http://www.ilmattino.it/','',1)");
        // Ids 19 and 21 fill the two holes in the run of 18 to 32 above. Each is the main section
        // of a publisher whose other sections get much higher ids further down: 145 to 153 for id
        // 19, and 154 to 179 plus the local sections from 191 for id 21.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (19," + now + ",'Il Secolo XIX::News Principali','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (21," + now + ",'QuotidianoNet::News Principali','http://www.quotidiano.net/','',1)");
        // Ids 34 to 40 share one homepageUrl and differ only in the section part of their names.
        // Id 38 from this range is written near the end. Because many rows share a homepageUrl,
        // that column cannot identify a source, and sourceId is the only per-row identifier these
        // statements supply.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (34," + now + ",'La Repubblica::Scienze','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (35," + now + ",'La Repubblica::Tecnologia','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (36," + now + ",'La Repubblica::Economia','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (37," + now + ",'La Repubblica::Esteri','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (39," + now + ",'La Repubblica::Cronaca','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (40," + now + ",'La Repubblica::Speciali','http://www.repubblica.it/','',1)");
        // Here the section gains a second level after the » sign, a non-ASCII character with a
        // space on each side. A split or comparison on the name must use that exact character and
        // spacing, not an ASCII look-alike such as >>, or the sub-level will not separate out. Ids
        // 41 to 55 all use this form under the same publisher.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (41," + now + ",'La Repubblica::Sport » News Principali','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (42," + now + ",'La Repubblica::Sport » Calcio','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (43," + now + ",'La Repubblica::Sport » Serie A','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (44," + now + ",'La Repubblica::Sport » Serie B','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (45," + now + ",'La Repubblica::Sport » Formula Uno','http://www.repubblica.it/','',1)");
        // Id 182 is far ahead of its neighbours in value. It belongs with the same publisher's
        // sections, ids 180 to 190, which are written much later. So the statement order groups
        // rows neither by id nor, strictly, by publisher.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (182," + now + ",'Il Mattino::Sport','http://www.ilmattino.it/','',1)");
        // Ids 1 and 3 are first written here, well after larger ids, and id 2 only near the end.
        // So the first row inserted is not the smallest id. The publisher of id 1 continues at ids
        // 143 and 144, and that of id 3 at ids 72 to 86.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (1," + now + ",'L''Huffington Post::News Principali','http://www.huffingtonpost.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (3," + now + ",'Corriere della Sera::News Principali','http://www.corriere.it/','',1)");
        // Ids 48 to 59 continue the two-level sections of ids 41 to 45. From that stretch, 46 and
        // 47 are written elsewhere (47 among the ids in the nineties, 46 near the end), and so are
        // 56 and 57 (both near the end).
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (48," + now + ",'La Repubblica::Sport » Basket','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (49," + now + ",'La Repubblica::Sport » Rugby','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (50," + now + ",'La Repubblica::Sport » Ciclismo','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (51," + now + ",'La Repubblica::Sport » Golf','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (52," + now + ",'La Repubblica::Sport » Altri Sport','http://www.repubblica.it/','',1)");
        // The ampersand and the spaces in this section label have no special meaning inside a
        // single-quoted SQL literal, so they are stored exactly as written. Only an apostrophe
        // needs escaping inside these literals.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (53," + now + ",'La Repubblica::Auto&Moto » Motori','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (54," + now + ",'La Repubblica::Auto&Moto » Auto del Mese','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (55," + now + ",'La Repubblica::Auto&Moto » Ecoauto','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (58," + now + ",'La Repubblica::Auto&Moto » Caravan e Camper','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (59," + now + ",'La Repubblica::Auto&Moto » Nautica','http://www.repubblica.it/','',1)");
        // Ids 60 to 69 run without a break and all fall under the one publisher that uses the
        // single-level section form.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (60," + now + ",'La Repubblica::Ambiente','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (61," + now + ",'La Repubblica::Mondo Solidale','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (62," + now + ",'La Repubblica::Persone','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (63," + now + ",'La Repubblica::Salute','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (64," + now + ",'La Repubblica::Scuola','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (65," + now + ",'La Repubblica::Spettacoli & Cultura','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (66," + now + ",'La Repubblica::Notiziario','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (67," + now + ",'La Repubblica::Vacanze','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (68," + now + ",'La Repubblica::Weekend','http://www.repubblica.it/','',1)");
        // After id 69, id 70 is never written. Id 71, the last row of this publisher, appears only
        // near the end, so the next run of statements starts at 72.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (69," + now + ",'La Repubblica::Casa & Design','http://www.repubblica.it/','',1)");
        // This publisher's sections take ids 72 to 85 in order here. Its id 86 is written near the
        // end and its main section is id 3. So all fifteen ids from 72 to 86 carry the same
        // homepageUrl, even though the statements are not all adjacent.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (72," + now + ",'Corriere della Sera::Editoriali','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (73," + now + ",'Corriere della Sera::Cronache','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (74," + now + ",'Corriere della Sera::Politica','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (75," + now + ",'Corriere della Sera::Esteri','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (76," + now + ",'Corriere della Sera::Economia','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (77," + now + ",'Corriere della Sera::Cultura','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (78," + now + ",'Corriere della Sera::Spettacoli','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (79," + now + ",'Corriere della Sera::Cinema','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (80," + now + ",'Corriere della Sera::Scienze','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (81," + now + ",'Corriere della Sera::Sport','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (82," + now + ",'Corriere della Sera::Motori','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (83," + now + ",'Corriere della Sera::Ambiente','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (84," + now + ",'Corriere della Sera::Animali','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (85," + now + ",'Corriere della Sera::Salute','http://www.corriere.it/','',1)");
        // Ids 87 to 110 are the sections of the publisher whose main row is id 10, all sharing its
        // homepageUrl. Of that range, 91, 96 and 109 are written near the end, and 92 a little
        // further down. Id 47, from another publisher, sits inside this run.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (87," + now + ",'La Gazzetta dello Sport::Calcio','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (88," + now + ",'La Gazzetta dello Sport::Serie A','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (89," + now + ",'La Gazzetta dello Sport::Serie B','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (90," + now + ",'La Gazzetta dello Sport::Calcio Mercato','http://www.gazzetta.it/','',1)");
        // Id 47 is written here, between 90 and 93, although its name and homepageUrl match ids 41
        // to 59, not the neighbouring rows. Its position in the method says nothing about which
        // publisher it belongs to.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (47," + now + ",'La Repubblica::Sport » Tennis','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (93," + now + ",'La Gazzetta dello Sport::Formula 1','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (94," + now + ",'La Gazzetta dello Sport::Motociclismo','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (95," + now + ",'La Gazzetta dello Sport::Motomondiale','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (97," + now + ",'La Gazzetta dello Sport::Ciclismo','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (98," + now + ",'La Gazzetta dello Sport::Basket','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (99," + now + ",'La Gazzetta dello Sport::NBA','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (100," + now + ",'La Gazzetta dello Sport::Eurolega','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (101," + now + ",'La Gazzetta dello Sport::Tennis','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (102," + now + ",'La Gazzetta dello Sport::Rugby','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (103," + now + ",'La Gazzetta dello Sport::Altre Passioni','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (104," + now + ",'La Gazzetta dello Sport::Atletica','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (105," + now + ",'La Gazzetta dello Sport::Golf','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (106," + now + ",'La Gazzetta dello Sport::Nuoto','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (107," + now + ",'La Gazzetta dello Sport::Sport Invernali','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (108," + now + ",'La Gazzetta dello Sport::Sport USA','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (110," + now + ",'La Gazzetta dello Sport::Altri Sport','http://www.gazzetta.it/','',1)");
        // Ids 111 to 130 use the two-level form, with one sub-section per club under a single
        // section label. Only 116 and 125 from this range are written away from the run, both near
        // the end.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (111," + now + ",'La Gazzetta dello Sport::Calcio » Atalanta','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (112," + now + ",'La Gazzetta dello Sport::Calcio » Bologna','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (113," + now + ",'La Gazzetta dello Sport::Calcio » Cagliari','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (114," + now + ",'La Gazzetta dello Sport::Calcio » Catania','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (115," + now + ",'La Gazzetta dello Sport::Calcio » Chievo','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (117," + now + ",'La Gazzetta dello Sport::Calcio » Genoa','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (118," + now + ",'La Gazzetta dello Sport::Calcio » Inter','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (119," + now + ",'La Gazzetta dello Sport::Calcio » Juventus','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (120," + now + ",'La Gazzetta dello Sport::Calcio » Lazio','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (121," + now + ",'La Gazzetta dello Sport::Calcio » Livorno','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (122," + now + ",'La Gazzetta dello Sport::Calcio » Milan','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (123," + now + ",'La Gazzetta dello Sport::Calcio » Napoli','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (124," + now + ",'La Gazzetta dello Sport::Calcio » Parma','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (126," + now + ",'La Gazzetta dello Sport::Calcio » Sampdoria','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (127," + now + ",'La Gazzetta dello Sport::Calcio » Sassuolo','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (128," + now + ",'La Gazzetta dello Sport::Calcio » Torino','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (129," + now + ",'La Gazzetta dello Sport::Calcio » Udinese','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (130," + now + ",'La Gazzetta dello Sport::Calcio » Verona','http://www.gazzetta.it/','',1)");
        // This publisher's sections, ids 131 to 142, are scattered. 132, 138, 140 and 141 are
        // written near the end, 139 among the ids in the 180s, and 142 a few rows below, while its
        // main section is id 4. Only the names and the shared homepageUrl tie these rows together.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (131," + now + ",'Il Giornale::Politica','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (133," + now + ",'Il Giornale::Mondo','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (134," + now + ",'Il Giornale::Economia','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (135," + now + ",'Il Giornale::Sport','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (136," + now + ",'Il Giornale::Cultura','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (137," + now + ",'Il Giornale::Spettacoli','http://www.ilgiornale.it/','',1)");
        // Id 92 fills the hole left in the run of ids 87 to 110 above, and shares that run's
        // homepageUrl.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (92," + now + ",'La Gazzetta dello Sport::Automobilismo','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (142," + now + ",'Il Giornale::Salute » Blog','http://www.ilgiornale.it/','',1)");
        // Ids 143 and 144 belong to the publisher of id 1. Their names need the same quote
        // doubling as id 16.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (143," + now + ",'L''Huffington Post::Notizie','http://www.huffingtonpost.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (144," + now + ",'L''Huffington Post::Blog','http://www.huffingtonpost.it/','',1)");
        // Ids 145 to 153 are the sections of the publisher whose main row is id 19. Only 151 is
        // written elsewhere, near the end.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (145," + now + ",'Il Secolo XIX::Italia','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (146," + now + ",'Il Secolo XIX::Mondo','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (147," + now + ",'Il Secolo XIX::Sport','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (148," + now + ",'Il Secolo XIX::Genova','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (149," + now + ",'Il Secolo XIX::La Spezia','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (150," + now + ",'Il Secolo XIX::Imperia','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (152," + now + ",'Il Secolo XIX::Levante','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (153," + now + ",'Il Secolo XIX::Basso Piemonte','http://www.ilsecoloxix.it/','',1)");
        // Ids 154 to 179 are the single- and two-level sections of the publisher whose main row is
        // id 21. 160 and 170 from this range are written near the end. The same homepageUrl also
        // appears on the long run of local sections that starts at id 191.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (154," + now + ",'QuotidianoNet::Cronaca','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (155," + now + ",'QuotidianoNet::Economia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (156," + now + ",'QuotidianoNet::Esteri','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (157," + now + ",'QuotidianoNet::Politica','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (158," + now + ",'QuotidianoNet::Salute','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (159," + now + ",'QuotidianoNet::Tecnologia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (161," + now + ",'QuotidianoNet::Cultura','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (162," + now + ",'QuotidianoNet::Gossip','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (163," + now + ",'QuotidianoNet::Musica','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (164," + now + ",'QuotidianoNet::Spettacoli','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (165," + now + ",'QuotidianoNet::Sport » Basket','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (166," + now + ",'QuotidianoNet::Televisione','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (167," + now + ",'QuotidianoNet::Sport » Calcio','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (168," + now + ",'QuotidianoNet::Sport » Calcio Mercato','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (169," + now + ",'QuotidianoNet::Sport » Ciclismo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (171," + now + ",'QuotidianoNet::Sport » Golf','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (172," + now + ",'QuotidianoNet::Sport » Motomondiale','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (173," + now + ",'QuotidianoNet::Sport » Sci','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (174," + now + ",'QuotidianoNet::Cavallo Magazine','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (175," + now + ",'QuotidianoNet::Sport » Tennis','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (176," + now + ",'QuotidianoNet::Viaggi & Sapori','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (177," + now + ",'QuotidianoNet::Motori','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (178," + now + ",'QuotidianoNet::Ecquo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (179," + now + ",'QuotidianoNet::Dieta Club','http://www.quotidiano.net/','',1)");
        // Ids 180 to 190 belong to the publisher whose main row is id 14. Within that range, 182
        // is written much earlier, 183 near the end and 184 among the local sections below, and
        // 186 is never written. 139, from another publisher, lands just below.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (180," + now + ",'Il Mattino::Economia','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (181," + now + ",'Il Mattino::Spettacoli','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (139," + now + ",'Il Giornale::Milano','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (185," + now + ",'Il Mattino::Primo Piano','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (187," + now + ",'Il Mattino::Cultura','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (188," + now + ",'Il Mattino::Societa','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (189," + now + ",'Il Mattino::Tecnologia','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (190," + now + ",'Il Mattino::Edlocalimatt','http://www.ilmattino.it/','',1)");
        // The local sections take ids 191 to 239 under one publisher, all in the two-level form.
        // Most run in ascending order from here. 191, 207, 210, 222, 227, 229 and 235 are written
        // near the end, and 228 among the ids in the 250s and 270s.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (192," + now + ",'QuotidianoNet::Locale » Ancona','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (193," + now + ",'QuotidianoNet::Locale » Ascoli','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (194," + now + ",'QuotidianoNet::Locale » Cesena','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (195," + now + ",'QuotidianoNet::Locale » Civitanova Marche','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (196," + now + ",'QuotidianoNet::Locale » Fano','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (197," + now + ",'QuotidianoNet::Locale » Fermo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (198," + now + ",'QuotidianoNet::Locale » Ferrara','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (199," + now + ",'QuotidianoNet::Locale » Forli','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (200," + now + ",'QuotidianoNet::Locale » Imola','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (201," + now + ",'QuotidianoNet::Locale » Macerata','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (202," + now + ",'QuotidianoNet::Locale » Modena','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (203," + now + ",'QuotidianoNet::Locale » Pesaro','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (204," + now + ",'QuotidianoNet::Locale » Ravenna','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (205," + now + ",'QuotidianoNet::Locale » Reggio Emilia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (206," + now + ",'QuotidianoNet::Locale » Rimini','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (208," + now + ",'QuotidianoNet::Locale » Firenze','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (209," + now + ",'QuotidianoNet::Locale » Arezzo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (211," + now + ",'QuotidianoNet::Locale » Grosseto','http://www.quotidiano.net/','',1)");
        // The same place name appears as a section under two publishers, here and at id 149. The
        // two rows differ only by the publisher part of the name, so a section label on its own
        // does not identify a row.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (212," + now + ",'QuotidianoNet::Locale » La Spezia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (213," + now + ",'QuotidianoNet::Locale » Livorno','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (214," + now + ",'QuotidianoNet::Locale » Lucca','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (215," + now + ",'QuotidianoNet::Locale » Massa Carrara','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (216," + now + ",'QuotidianoNet::Locale » Montecatini','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (217," + now + ",'QuotidianoNet::Locale » Pisa','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (218," + now + ",'QuotidianoNet::Locale » Pistoia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (219," + now + ",'QuotidianoNet::Locale » Prato','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (220," + now + ",'QuotidianoNet::Locale » Siena','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (221," + now + ",'QuotidianoNet::Locale » Umbria','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (223," + now + ",'QuotidianoNet::Locale » Milano','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (224," + now + ",'QuotidianoNet::Locale » Bergamo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (225," + now + ",'QuotidianoNet::Locale » Brescia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (226," + now + ",'QuotidianoNet::Locale » Como','http://www.quotidiano.net/','',1)");
        // Id 184 interrupts the local sections. It belongs with ids 180 to 190 of another
        // publisher, as its homepageUrl shows.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (184," + now + ",'Il Mattino::Napoli','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (230," + now + ",'QuotidianoNet::Locale » Legnano','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (231," + now + ",'QuotidianoNet::Locale » Mantova','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (232," + now + ",'QuotidianoNet::Locale » Martesana','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (233," + now + ",'QuotidianoNet::Locale » Monza Brianza','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (234," + now + ",'QuotidianoNet::Locale » Pavia','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (236," + now + ",'QuotidianoNet::Locale » Sesto','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (237," + now + ",'QuotidianoNet::Locale » Sondrio','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (238," + now + ",'QuotidianoNet::Locale » Sud Milano','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (239," + now + ",'QuotidianoNet::Locale » Varese','http://www.quotidiano.net/','',1)");
        // Ids 240 to 277 are the sections of the publisher whose main row is id 8. Of these, 252,
        // 265 and 272 are written near the end, and 228, from the local sections, sits inside this
        // run.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (240," + now + ",'Libero::Politica','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (241," + now + ",'Libero::Economia','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (242," + now + ",'Libero::Lavoro','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (243," + now + ",'Libero::Italia','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (244," + now + ",'Libero::Personaggi','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (245," + now + ",'Libero::Esteri','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (246," + now + ",'Libero::Rubriche','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (247," + now + ",'Libero::Salute','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (248," + now + ",'Libero::Spettacoli','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (249," + now + ",'Libero::Gossip Moda','http://www.liberoquotidiano.it/','',1)");
        // Where one publisher has two sections with the same label, the second row's name ends in
        // a space and the digit 2, so the two name values still differ. Id 250 pairs with 244 this
        // way, and ids 270 to 275 do the same for other labels.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (250," + now + ",'Libero::Personaggi 2','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (251," + now + ",'Libero::Eventi','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (253," + now + ",'Libero::Sport','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (254," + now + ",'Libero::Editoriali','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (255," + now + ",'Libero::Pensiero','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (256," + now + ",'Libero::Regioni','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (257," + now + ",'Libero::Milano','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (258," + now + ",'Libero::Roma','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (259," + now + ",'Libero::Lifestyle','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (260," + now + ",'Libero::Animali','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (261," + now + ",'Libero::Bambini','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (262," + now + ",'Libero::Sosteniblita','http://www.liberoquotidiano.it/','',1)");
        // A name can also contain a slash, besides the ampersand and spaces seen earlier. Only the
        // double colon and the » sign separate levels in these names, so a parser that splits on
        // other punctuation would break rows like this one.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (263," + now + ",'Libero::Scienze/Tech','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (264," + now + ",'Libero::TV','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (266," + now + ",'Libero::Video Copertina','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (267," + now + ",'Libero::Maurizio Belpietro','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (268," + now + ",'Libero::Franco Bechis','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (269," + now + ",'Libero::Luciano Moggi','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (270," + now + ",'Libero::Italia 2','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (271," + now + ",'Libero::Politica 2','http://www.liberoquotidiano.it/','',1)");
        // Id 228 is one of the local sections from ids 191 to 239. It is written here among
        // another publisher's rows, and its homepageUrl matches the local sections, not its
        // neighbours.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (228," + now + ",'QuotidianoNet::Locale » Lecco','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (273," + now + ",'Libero::Animali 2','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (274," + now + ",'Libero::Sport 2','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (275," + now + ",'Libero::Spetacolli 2','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (276," + now + ",'Libero::Technologia','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (277," + now + ",'Libero::Scienze','http://www.liberoquotidiano.it/','',1)");
        // From here to the end, the statements fill in the ids skipped earlier: 2, 8, 38, 46, 56,
        // 57, 71, 86, 91, 96, 109, 116, 125, 132, 138, 140, 141, 151, 160, 170, 183, 191, 207,
        // 210, 222, 227, 229, 235, 252, 265 and 272. They are in strictly ascending order, and the
        // final block continues upward from there.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (2," + now + ",'La Repubblica::News Principali','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (8," + now + ",'Libero::News Principali','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (38," + now + ",'La Repubblica::Politica','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (46," + now + ",'La Repubblica::Sport » Moto GP','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (56," + now + ",'La Repubblica::Auto&Moto » Sicurezza','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (57," + now + ",'La Repubblica::Auto&Moto » Dueruote','http://www.repubblica.it/','',1)");
        // The accented letter in this label is stored as written, like the one in the name of id
        // 27.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (71," + now + ",'La Repubblica::Design » Novità','http://www.repubblica.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (86," + now + ",'Corriere della Sera::Innovazione','http://www.corriere.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (91," + now + ",'La Gazzetta dello Sport::Calcio Estero','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (96," + now + ",'La Gazzetta dello Sport::Passione Motori','http://www.gazzetta.it/','',1)");
        // Id 109 fills the last hole in the run of ids 87 to 110.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (109," + now + ",'La Gazzetta dello Sport::Volley','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (116," + now + ",'La Gazzetta dello Sport::Calcio » Fiorentina','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (125," + now + ",'La Gazzetta dello Sport::Calcio » Roma','http://www.gazzetta.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (132," + now + ",'Il Giornale::Cronache','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (138," + now + ",'Il Giornale::Motori','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (140," + now + ",'Il Giornale::Salute » Notizie','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (141," + now + ",'Il Giornale::Salute » Articoli','http://www.ilgiornale.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (151," + now + ",'Il Secolo XIX::Savona','http://www.ilsecoloxix.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (160," + now + ",'QuotidianoNet::Cinema','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (170," + now + ",'QuotidianoNet::Sport » Formula 1','http://www.quotidiano.net/','',1)");
        // Id 183 completes ids 180 to 190, except for 186, which is never written.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (183," + now + ",'Il Mattino::Dillo Al Mattino','http://www.ilmattino.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (191," + now + ",'QuotidianoNet::Locale » Bologna','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (207," + now + ",'QuotidianoNet::Locale » Rovigo','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (210," + now + ",'QuotidianoNet::Locale » Empoli','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (222," + now + ",'QuotidianoNet::Locale » Viareggio','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (227," + now + ",'QuotidianoNet::Locale » Cremona','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (229," + now + ",'QuotidianoNet::Locale » Lodi','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (235," + now + ",'QuotidianoNet::Locale » Rho Bollate','http://www.quotidiano.net/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (252," + now + ",'Libero::Musica','http://www.liberoquotidiano.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (265," + now + ",'Libero::TV Copertina','http://www.liberoquotidiano.it/','',1)");
        // Id 272 is the last of the backfilled ids. After it, every remaining statement uses a
        // new, higher id.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (272," + now + ",'Libero::Esteri 2','http://www.liberoquotidiano.it/','',1)");
        // The final block, ids 278 to 308, runs in ascending order without gaps. It holds the
        // sections of the publisher whose plain row is id 17, and every row shares that row's
        // homepageUrl. Its ids carry straight on from 277.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (278," + now + ",'Corriere dello Sport::Calcio','http://www.corrieredellosport.it/','',1)");
        // The same section wording recurs under several publishers, for example ids 93 and 279.
        // Any lookup that needs one particular feed has to match the full name, including the
        // publisher part, or use sourceId.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (279," + now + ",'Corriere dello Sport::Formula 1','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (280," + now + ",'Corriere dello Sport::Moto','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (281," + now + ",'Corriere dello Sport::Basket','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (282," + now + ",'Corriere dello Sport::Altri Sport','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (283," + now + ",'Corriere dello Sport::Motori','http://www.corrieredellosport.it/','',1)");
        // Ids 289 to 308, like ids 111 to 130 under another publisher, use a two-level section
        // with one club per row. Several clubs appear in both lists, so only the publisher part of
        // the name tells those rows apart.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (284," + now + ",'Corriere dello Sport::Serie A','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (285," + now + ",'Corriere dello Sport::Calcio Mercato','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (286," + now + ",'Corriere dello Sport::Serie B','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (287," + now + ",'Corriere dello Sport::Champions League','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (288," + now + ",'Corriere dello Sport::Calcio Estero','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (289," + now + ",'Corriere dello Sport::Calcio » Juventus','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (290," + now + ",'Corriere dello Sport::Calcio » Roma','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (291," + now + ",'Corriere dello Sport::Calcio » Napoli','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (292," + now + ",'Corriere dello Sport::Calcio » Fiorentina','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (293," + now + ",'Corriere dello Sport::Calcio » Inter','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (294," + now + ",'Corriere dello Sport::Calcio » Parma','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (295," + now + ",'Corriere dello Sport::Calcio » Torino','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (296," + now + ",'Corriere dello Sport::Calcio » Milan','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (297," + now + ",'Corriere dello Sport::Calcio » Lazio','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (298," + now + ",'Corriere dello Sport::Calcio » Atalanta','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (299," + now + ",'Corriere dello Sport::Calcio » Genoa','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (300," + now + ",'Corriere dello Sport::Calcio » Cagliari','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (301," + now + ",'Corriere dello Sport::Calcio » Chievo','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (302," + now + ",'Corriere dello Sport::Calcio » Udinese','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (303," + now + ",'Corriere dello Sport::Calcio » Sampdoria','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (304," + now + ",'Corriere dello Sport::Calcio » Verona','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (305," + now + ",'Corriere dello Sport::Calcio » Sassuolo','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (306," + now + ",'Corriere dello Sport::Calcio » Empoli','http://www.corrieredellosport.it/','',1)");
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (307," + now + ",'Corriere dello Sport::Calcio » Cesena','http://www.corrieredellosport.it/','',1)");
        // This is the highest id written, and the last statement. Once it returns, the method ends
        // with no result. Every statement names the NewsSource table directly, so the table must
        // already exist with these six columns before the call, or the first execSQL throws.
        db.execSQL("INSERT INTO NewsSource(sourceId,updateTime,name,homepageUrl,logoUrl,enabled) VALUES (308," + now + ",'Corriere dello Sport::Calcio » Palermo','http://www.corrieredellosport.it/','',1)");
    }
}
