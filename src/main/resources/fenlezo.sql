-- Schema do fenlezo: as colunas seguem a ordem dos INSERTs posicionais do codigo
CREATE SCHEMA fenlezo;

CREATE TABLE fenlezo.conceito (
	idConceito integer,
	nomePortugues varchar,
	nomeIngles varchar,
	onLine integer DEFAULT 0,
	nGrama integer DEFAULT 0,
	nomePortuguesOriginal varchar,
	nomeInglesOriginal varchar
);

CREATE TABLE fenlezo.relacionamento (
	idConceitoPre integer,
	idConceitoPos integer,
	papel varchar,
	f integer DEFAULT 0,
	i integer DEFAULT 0,
	gerada integer DEFAULT 0,
	transferir integer DEFAULT 0
);

CREATE TABLE fenlezo.relac_inferencial (
	idConceito1 integer,
	idConceito2 integer,
	relInf double precision,
	nomeConceito1 varchar,
	nomeConceito2 varchar,
	percRelInf double precision DEFAULT 0
);

CREATE TABLE fenlezo.relacao_isa (
	idConceito1 integer,
	nomeConceito1 varchar,
	papel varchar,
	idConceito2 integer,
	nomeConceito2 varchar,
	gerada integer DEFAULT 0
);

CREATE TABLE fenlezo.relacionamentoSentenca (
	sentenca_padrao_id integer,
	dominio varchar,
	papel varchar,
	nome_conceito varchar,
	tipo varchar
);

CREATE TABLE fenlezo.t_sentenca_padrao (
	sentenca_padrao_id integer,
	sentenca varchar,
	contador integer DEFAULT 0,
	mapeada boolean DEFAULT false,
	elemento_ligacao varchar,
	ind_tempo varchar,
	ind_local varchar,
	ind_motivo varchar
);

CREATE TABLE fenlezo.log (
	idSIA integer,
	tipoLog integer DEFAULT 0
);
